/*
 * Holds the evidence sheet's state in two StateFlows. setEvidence measures the picked file by
 * reading it to the end and keeps it only within the size limit. uploadEvidence then uses the kept
 * uri to run the upload use case in the view model scope, moving uploadState from loading to
 * success or error. setEvidence must run first, because without a kept uri an upload does nothing.
 */
package com.calberio.android.eticketing.ui.evidences

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceUseCase
import com.calberio.core.util.FileUtils
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The sheet that adds one evidence: the file the user picked ([addState]) and its upload to the
 * evidences waiting to be sent ([uploadState]). The sub-network comes from the sheet's arguments.
 */
class AddEvidenceViewModel(
    savedStateHandle: SavedStateHandle,
    private val uploadEvidenceUseCase: UploadEvidenceUseCase
) : ViewModel() {

    /** [error] when the picked file is larger than [maximumFileSize]; [uri] is the file kept. */
    data class AddEvidenceState(val uri: Uri? = null, val error: Boolean = false)

    /**
     * At most one flag is set at a time; all false is the idle state before any upload.
     */
    data class UploadEvidenceState(val loading: Boolean = false, val error: Boolean = false, val success: Boolean = false)

    /**
     * Read from the sheet's arguments under ETICKETING_ARG_MODE; without that argument the id is
     * empty.
     */
    private val subNetworkId: String = savedStateHandle["ETICKETING_ARG_MODE"] ?: ""

    /** The largest file the back end takes, in bytes (7 MB). */
    val maximumFileSize: Long = 7L * 1024 * 1024

    private val _addState = MutableStateFlow(AddEvidenceState())
    val addState: StateFlow<AddEvidenceState> = _addState

    private val _uploadState = MutableStateFlow(UploadEvidenceState())
    val uploadState: StateFlow<UploadEvidenceState> = _uploadState

    /**
     * Keeps [uri] as the evidence's file when it fits in [maximumFileSize]; a larger one is
     * refused and the previous choice dropped.
     */
    fun setEvidence(context: Context, uri: Uri) {
        // Counts bytes by reading the whole stream in 8 KB chunks; a null stream leaves size null,
        // and the file is then refused.
        val size = context.contentResolver.openInputStream(uri)?.use { input ->
            var total = 0L
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                // read returns -1 at the end of the stream; a zero-byte file ends with a total of
                // 0 and is kept.
                if (read < 0) break
                total += read
            }
            total
        }
        // For example, a file of 7,340,032 bytes equals the limit and is kept; one byte more sets
        // error and clears uri.
        _addState.value = if (size != null && size <= maximumFileSize) AddEvidenceState(uri = uri) else AddEvidenceState(error = true)
    }

    /** Adds the picked file to the evidences waiting to be sent for [evidenceId]. */
    fun uploadEvidence(evidenceId: String, productId: String?, evidenceName: String, evidenceDescription: String?, context: Context) {
        // With no kept file (none picked, or the last one refused) the call returns and
        // uploadState is left unchanged.
        val uri = addState.value.uri ?: return
        viewModelScope.launch {
            _uploadState.value = UploadEvidenceState(loading = true)
            // A file name the helper can't give falls back to the evidence name, and a null
            // product id is sent through orEmpty.
            val result = uploadEvidenceUseCase(
                subNetworkId = subNetworkId,
                id = evidenceId,
                productId = productId.orEmpty(),
                evidenceName = evidenceName,
                evidenceDescription = evidenceDescription,
                filename = FileUtils.getFileName(context, uri) ?: evidenceName,
                uri = uri,
                contentResolver = context.contentResolver
            )
            _uploadState.value = when (result) {
                is Result.Success -> UploadEvidenceState(success = true)
                is Result.Error -> UploadEvidenceState(error = true)
            }
        }
    }
}
