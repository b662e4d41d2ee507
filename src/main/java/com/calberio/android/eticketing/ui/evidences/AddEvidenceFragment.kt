/*
 * Shows a bottom sheet where the user picks one evidence file, either a new camera photo or a PDF
 * or image document, and uploads it for a given evidence and optional product. Each picked file is
 * first compressed, and the result, or the original URI if compression fails, goes to
 * AddEvidenceViewModel.setEvidence. The Compose UI redraws from the view model's addState and
 * uploadState flows. When uploadState reports success, the fragment posts a fragment result asking
 * the caller to refresh and closes the sheet. Pressing back posts the same result with refresh set
 * to false.
 */
package com.calberio.android.eticketing.ui.evidences

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf as coreBundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.core.util.FileUtils
import com.calberio.core.util.coil.compressFile
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.common.LoadableButton
import com.calberio.design.compose.ui.ComposeBottomSheetFragment
import com.calberio.design.compose.util.primaryAction
import com.calberio.design.tools.alert
import com.calberio.sdk.tools.fragment.argument
import com.`is`.android.sharedextensions.bundleOf
import com.`is`.android.sharedextensions.hasPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.io.File

class AddEvidenceFragment : ComposeBottomSheetFragment() {

    /**
     * Argument keys written by newInstance and read back by the argument delegates and by the view
     * model's saved state, plus the fragment-result key and flag that callers listen for.
     */
    companion object {
        const val EVIDENCE_ID = "evidenceId"
        const val PRODUCT_ID = "productId"
        const val EVIDENCE_NAME = "evidenceName"
        const val EVIDENCE_DESCRIPTION = "evidenceDescription"

        /**
         * MIME filter handed to the document picker, so only PDF, JPEG and PNG files can be
         * selected.
         */
        private val EVIDENCES_TYPES = arrayOf("application/pdf", "image/jpeg", "image/jpg", "image/png")

        const val EVIDENCE_ADDED_RESULT = "evidenceAdded"

        const val EVIDENCE_ADDED_SHOULD_REFRESH = "evidenceAddedShouldRefresh"

        private const val TAKEN_PICTURE_URI = "takenPictureUri"

        /**
         * Packs the evidence id, name and comment, the nullable product id and the subnetwork id
         * into the arguments. The subnetwork id goes under a literal key that no constant here
         * names.
         */
        fun newInstance(evidence: EvidenceItem, productId: String?, subnetworkId: String): AddEvidenceFragment {
            return AddEvidenceFragment().apply {
                arguments = bundleOf(
                    EVIDENCE_ID to evidence.id,
                    PRODUCT_ID to productId,
                    EVIDENCE_NAME to evidence.name,
                    EVIDENCE_DESCRIPTION to evidence.comment,
                    "ETICKETING_ARG_MODE" to subnetworkId
                )
            }
        }
    }

    /**
     * The view model's saved state is seeded from the fragment arguments, so it sees the same
     * keys. An empty bundle is used when no arguments are set.
     */
    private val viewModel by stateViewModel<AddEvidenceViewModel>(
        state = {
            arguments ?: bundleOf()
        }
    )

    /**
     * With no title resource, the sheet takes its title from getStringTitle, which returns the
     * evidence name.
     */
    override var bottomSheetTitle: Int? = null

    private val productId by argument<String?>(customKey = PRODUCT_ID)
    private val evidenceId by argument<String>(customKey = EVIDENCE_ID)
    private val evidenceName by argument<String>(customKey = EVIDENCE_NAME)
    private val evidenceDescription by argument<String?>(customKey = EVIDENCE_DESCRIPTION)

    override fun getStringTitle(): String = evidenceName

    override val bottomSheetBack: Boolean
        get() = true

    /**
     * Every back press reports false for refresh before the sheet is dismissed, so the caller
     * always gets a result.
     */
    override fun onBackPressed(): Boolean {
        setFragmentResult(false)
        return super.onBackPressed()
    }

    /**
     * A cancelled picker returns a null URI and nothing changes. Otherwise the document is
     * compressed against the view model's maximumFileSize.
     */
    private val getContent = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri ?: return@registerForActivityResult
        val path = uri.path
        if (path != null) {
            val compressedResult = uri.compressFile(requireContext(), viewModel.maximumFileSize, 50, false)
            // If compression fails, the original URI is used, so a chosen file is still selected.
            // The file written by compression is used only on success.
            if (compressedResult is Result.Error) {
                viewModel.setEvidence(requireContext(), uri)
            } else (compressedResult as Result.Success).data.let {
                viewModel.setEvidence(requireContext(), it)
            }
        }
    }

    /**
     * The camera wrote into takenPictureUri, which takePhoto prepared. Compression runs on the IO
     * dispatcher, and setEvidence is called from that background coroutine.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Photos are compressed to 7 MB at most
                val compressedResult = takenPictureUri.compressFile(requireContext(), 7340032L, 50, true)
                if (compressedResult is Result.Error) {
                    viewModel.setEvidence(requireContext(), takenPictureUri)
                } else (compressedResult as Result.Success).data.let {
                    viewModel.setEvidence(requireContext(), it)
                }
            }
        }
    }

    /**
     * The photo is taken only when every requested permission was granted. An empty result map, as
     * when the request is dismissed, also leads to the alert.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.isNotEmpty() && permissions.values.all { it }) {
            takePhoto()
        } else {
            showPermissionAlert()
        }
    }

    /**
     * Builds an alert from the hosting activity. If the fragment is detached, activity is null and
     * nothing is shown.
     */
    private fun showPermissionAlert() {
        activity?.alert(null) {
            setTitle(getString(R.string.permission_required))
            setMessage(
                getString(
                    R.string.permission_photo_required,
                    getString(R.string.app_name)
                )
            )
            positiveButton(android.R.string.ok) { }
        }?.show()
    }

    /**
     * Each photo gets a fresh temporary JPEG in the cache directory. The content URI needs a
     * FileProvider declared with the authority of package name plus ".provider".
     */
    private fun takePhoto() {
        val tempFileImage = File.createTempFile("IMG_", ".jpg", requireContext().cacheDir)
        takenPictureUri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().applicationContext.packageName + ".provider",
            tempFileImage
        )
        takePicture.launch(takenPictureUri)
    }

    /**
     * Set only by takePhoto or by restoring saved state. The takePicture callback reads it, so it
     * must survive recreation while the camera app is open.
     */
    private lateinit var takenPictureUri: Uri

    /**
     * The isInitialized check keeps a sheet where no photo was started from touching the
     * uninitialized lateinit.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::takenPictureUri.isInitialized) outState.putParcelable(TAKEN_PICTURE_URI, takenPictureUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the pending photo URI after recreation, so a camera result arriving later still
        // finds its target file.
        savedInstanceState?.getParcelable<Uri>(TAKEN_PICTURE_URI)?.let { takenPictureUri = it }

        // Collected in the view lifecycle scope, so the collection stops when the view is
        // destroyed. A successful upload reports refresh true and then closes the sheet through
        // the flow controller.
        viewModel.uploadState
            .onEach {
                if (it.success) {
                    setFragmentResult(true)
                    findBottomSheetFlowController().close()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun SetContent() {
        // Both flows are collected as Compose state, so any change in them redraws the whole
        // content.
        val addState = viewModel.addState.collectAsState()
        val uploadState = viewModel.uploadState.collectAsState()
        val context = LocalContext.current
        AddEvidenceContent(
            evidenceDescription,
            addState.value,
            uploadState.value,
            onUpload = {
                viewModel.uploadEvidence(evidenceId, productId, evidenceName, evidenceDescription, context)
            },
            onPickEvidence = {
                BottomSheetMenu.show(
                    requireActivity(),
                    listOf(
                        BottomSheetMenuItem(
                            titleRes = R.string.mticket_evidence_take_photo,
                            itemClickListener = {
                                if (hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                                    // The camera permission is already held, so the capture starts
                                    // at once.
                                    takePhoto()
                                } else {
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) && hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                                        showPermissionAlert()
                                    } else {
                                        permission.launch(arrayOf(Manifest.permission.CAMERA))
                                    }
                                }
                            }
                        ),
                        BottomSheetMenuItem(
                            titleRes = R.string.mticket_evidence_choose_document,
                            itemClickListener = {
                                getContent.launch(EVIDENCES_TYPES)
                            }
                        )
                    )
                )
            }
        )
    }

    /**
     * s is the optional description shown at the top. The pick button is disabled while an upload
     * runs and shows the picked file's name, or a default label when nothing is chosen yet.
     */
    @Composable
    private fun AddEvidenceContent(
        s: String?,
        addState: AddEvidenceViewModel.AddEvidenceState,
        uploadState: AddEvidenceViewModel.UploadEvidenceState,
        onUpload: () -> Unit,
        onPickEvidence: () -> Unit
    ) {
        Column(
            Modifier
                .background(MaterialTheme.colors.surface)
                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (s != null) {
                Text(s, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(24.dp))
            }
            OutlinedButton(
                onClick = onPickEvidence,
                modifier = Modifier.primaryAction(),
                enabled = !uploadState.loading
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = null,
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
                Text(
                    addState.uri?.let { FileUtils.getFileName(requireContext(), it) }
                        ?: stringResource(id = R.string.mticket_product_evidence_add),
                    modifier = Modifier
                        .padding(8.dp)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }
            // addState.error shows the size error text under the pick button.
            if (addState.error) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    stringResource(id = R.string.mticket_product_evidence_add_size_error),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                stringResource(id = R.string.mticket_product_evidence_allowed_formats),
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
            Spacer(modifier = Modifier.height(24.dp))
            // A failed upload shows an error line above the upload button, and the user can try
            // again.
            if (uploadState.error) {
                Text(
                    stringResource(id = R.string.mticket_product_evidence_upload_error),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Gets the upload loading flag and a boolean set from addState.uri != null, which ties
            // the upload button to whether a file has been picked.
            LoadableButton(
                uploadState.loading,
                onUpload,
                Modifier.primaryAction(),
                false,
                addState.uri != null,
            ) {
                Text(stringResource(id = R.string.mticket_product_evidence_upload))
            }
        }
    }

    /**
     * Wraps the refresh flag in a bundle under EVIDENCE_ADDED_RESULT. It is true after a
     * successful upload and false on back.
     */
    private fun setFragmentResult(shouldRefresh: Boolean) {
        setFragmentResult(EVIDENCE_ADDED_RESULT, coreBundleOf(EVIDENCE_ADDED_SHOULD_REFRESH to shouldRefresh))
    }
}
