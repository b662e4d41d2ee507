/*
 * Holds temporary evidence lists in memory, keyed by Long and kept in insertion order.
 */
package com.calberio.android.eticketing.datasource

import com.calberio.android.eticketing.repositories.TempEvidence

class EvidencesLocalDatasource {

    val tempEvidences: MutableMap<Long, MutableList<TempEvidence>> = LinkedHashMap()
}
