// Stand-in for the ticketing back end, for the tests and the local start: the invoice file it serves, a one-page
// PDF made in code.
package fr.torrolix.stubs.backend

/**
 * A one-page PDF showing [lines] top to bottom in Helvetica. The cross-reference table needs the
 * byte offset of every object, so the file is written as Latin-1 text, one byte per character;
 * characters outside Latin-1 are shown as '?'.
 */
internal fun invoicePdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, line -> (if (i == 0) "" else "0 -18 Td ") + "(${pdfText(line)}) Tj" }
    val content = "BT /F1 12 Tf 56 780 Td\n${text.joinToString("\n")}\nET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
    )
    val pdf = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = pdf.length
    pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
    pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return pdf.toString().toByteArray(Charsets.ISO_8859_1)
}

private fun pdfText(line: String): String = buildString {
    line.forEach { c ->
        when {
            c == '(' || c == ')' || c == '\\' -> append('\\').append(c)
            c.code > 0xFF || c.code < 0x20 -> append('?')
            else -> append(c)
        }
    }
}
