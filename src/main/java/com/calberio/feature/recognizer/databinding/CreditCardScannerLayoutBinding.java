/*
 * Collects the views of the credit_card_scanner_layout layout, a smaller screen with a camera
 * preview, overlay, header and flash and close controls. The inflate overloads build the tree and
 * may add it to a parent, then call bind. bind finds each required child by id and throws if one
 * is missing, and getRoot returns the root.
 */
package com.calberio.feature.recognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calberio.feature.recognizer.R;
import com.calberio.vision.overlay.GraphicOverlay;

/**
 * All fields are final and assigned once in the private constructor, which bind calls only after
 * all six lookups succeed.
 */
public final class CreditCardScannerLayoutBinding implements ViewBinding {
    @NonNull
    public final GraphicOverlay cameraPreviewGraphicOverlay;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final MaterialButton flashButton;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    private CreditCardScannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull GraphicOverlay cameraPreviewGraphicOverlay, @NonNull ImageView closeButton, @NonNull MaterialButton flashButton, @NonNull ConstraintLayout header, @NonNull PreviewView previewView, @NonNull TextView summary, @NonNull TextView title) {
        this.rootView = rootView;
        this.cameraPreviewGraphicOverlay = cameraPreviewGraphicOverlay;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.header = header;
        this.previewView = previewView;
        this.summary = summary;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CreditCardScannerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CreditCardScannerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The third argument stays false so the returned view is the layout root. Attaching
        // happens below, and it requires a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.credit_card_scanner_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CreditCardScannerLayoutBinding bind(@NonNull View view) {
        // id tracks the id being looked up, so the thrown message names whichever view was absent.
        int id = R.id.camera_preview_graphic_overlay;
        GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(view, id);
        ImageView closeButton;
        MaterialButton flashButton;
        ConstraintLayout header;
        PreviewView previewView;
        TextView summary;
        TextView title;
        // The chain stops at the first null lookup. Assignments compared with 0 never end it,
        // because resource ids are nonzero. For example, a missing flash_button leaves id at
        // R.id.flash_button.
        if (graphicOverlay == null || (id = R.id.close_button) == 0 || (closeButton = (ImageView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.flash_button) == 0 || (flashButton = (MaterialButton) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.header) == 0 || (header = (ConstraintLayout) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.preview_view) == 0 || (previewView = (PreviewView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.summary) == 0 || (summary = (TextView) ViewBindings.findChildViewById(view, id)) == null || (id = R.id.title) == 0 || (title = (TextView) ViewBindings.findChildViewById(view, id)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The passed view must be a ConstraintLayout, or this cast throws ClassCastException.
        return new CreditCardScannerLayoutBinding((ConstraintLayout) view, graphicOverlay, closeButton, flashButton, header, previewView, summary, title);
    }
}
