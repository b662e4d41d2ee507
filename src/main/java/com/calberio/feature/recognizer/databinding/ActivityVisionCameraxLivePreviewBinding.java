/*
 * Collects the views of the activity_vision_camerax_live_preview layout into one object of typed,
 * non-null fields. Both inflate overloads build the view tree from that layout, optionally add it
 * to a parent, and pass it to bind. bind looks up each required child by id, throws if any is
 * absent, and otherwise hands every reference to the private constructor. The root view is kept
 * privately and reached through getRoot.
 */
package com.calberio.feature.recognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calberio.feature.recognizer.R;
import com.calberio.vision.overlay.GraphicOverlay;

/**
 * Every field is final and set only by the private constructor, so a binding's references do not
 * change after bind returns.
 */
public final class ActivityVisionCameraxLivePreviewBinding implements ViewBinding {
    @NonNull
    public final GraphicOverlay cameraPreviewGraphicOverlay;
    @NonNull
    public final FrameLayout cardViewWithInfoFragment;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextInputEditText codeEditText;
    @NonNull
    public final TextInputLayout codeInput;
    @NonNull
    public final MaterialButton flashButton;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final MaterialButton inputQrCode;
    /**
     * Although a Guideline draws nothing, bind still requires it, so removing it from the layout
     * makes bind throw.
     */
    @NonNull
    public final Guideline max;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final Chip promptChip;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; callers usually hand it to
     * setContentView or add it to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after every lookup succeeded, so none of the arguments is
     * null.
     */
    private ActivityVisionCameraxLivePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull GraphicOverlay cameraPreviewGraphicOverlay, @NonNull FrameLayout cardViewWithInfoFragment, @NonNull ImageView closeButton, @NonNull TextInputEditText codeEditText, @NonNull TextInputLayout codeInput, @NonNull MaterialButton flashButton, @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout header, @NonNull MaterialButton inputQrCode, @NonNull Guideline max, @NonNull PreviewView previewView, @NonNull Chip promptChip, @NonNull TextView summary, @NonNull TextView title) {
        this.rootView = rootView;
        this.cameraPreviewGraphicOverlay = cameraPreviewGraphicOverlay;
        this.cardViewWithInfoFragment = cardViewWithInfoFragment;
        this.closeButton = closeButton;
        this.codeEditText = codeEditText;
        this.codeInput = codeInput;
        this.flashButton = flashButton;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.inputQrCode = inputQrCode;
        this.max = max;
        this.previewView = previewView;
        this.promptChip = promptChip;
        this.summary = summary;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityVisionCameraxLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container from which to build layout parameters
        // for the root element.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVisionCameraxLivePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent; the parent, when given, still supplies layout parameters for that root.
        View inflate = layoutInflater.inflate(R.layout.activity_vision_camerax_live_preview, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityVisionCameraxLivePreviewBinding bind(@NonNull View view) {
        // id always holds the last id tried, so when a lookup fails the exception can name that
        // view.
        int id = R.id.camera_preview_graphic_overlay;
        GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(view, id);
        FrameLayout cardViewWithInfoFragment;
        ImageView closeButton;
        TextInputEditText codeEditText;
        TextInputLayout codeInput;
        MaterialButton flashButton;
        FragmentContainerView fragmentContainer;
        ConstraintLayout header;
        MaterialButton inputQrCode;
        Guideline max;
        PreviewView previewView;
        Chip promptChip;
        TextView summary;
        TextView title;
        // Short-circuit evaluation runs the lookups in order and stops at the first null. The "==
        // 0" clauses only store the next id, because a valid resource id is never 0. For example,
        // if close_button is missing, the chain stops with id set to R.id.close_button, and later
        // views are never searched.
        if (graphicOverlay == null || (id = R.id.cardViewWithInfoFragment) == 0 || (cardViewWithInfoFragment = (FrameLayout) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.close_button) == 0 || (closeButton = (ImageView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.code_edit_text) == 0 || (codeEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.code_input) == 0 || (codeInput = (TextInputLayout) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.flash_button) == 0 || (flashButton = (MaterialButton) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.fragmentContainer) == 0 || (fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.header) == 0 || (header = (ConstraintLayout) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.input_qr_code) == 0 || (inputQrCode = (MaterialButton) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.max) == 0 || (max = (Guideline) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.preview_view) == 0 || (previewView = (PreviewView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.prompt_chip) == 0 || (promptChip = (Chip) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.summary) == 0 || (summary = (TextView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.title) == 0 || (title = (TextView) ViewBindings.findChildViewById(view, id)) == null) {
            // getResourceName turns the numeric id into its package:type/name form, which makes
            // the message readable.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root passed in must itself be a ConstraintLayout; any other type makes this cast
        // throw ClassCastException.
        return new ActivityVisionCameraxLivePreviewBinding((ConstraintLayout) view, graphicOverlay, cardViewWithInfoFragment, closeButton, codeEditText, codeInput, flashButton, fragmentContainer, header, inputQrCode, max, previewView, promptChip, summary, title);
    }
}
