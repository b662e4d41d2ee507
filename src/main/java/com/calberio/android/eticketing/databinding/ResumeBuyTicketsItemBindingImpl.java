/*
 * Fills one product row from a ResumeProductModelView. Name, detail and description go to the
 * three text views, and an accessibility text built from the row's context goes to the
 * quantity-price view. The row observes no fields, so it updates only when setProduct or
 * invalidateAll sets a dirty bit.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;

public class ResumeBuyTicketsItemBindingImpl extends ResumeBuyTicketsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The separator is the only view with an id but no expression, so it
        // gets slot 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.separator_products_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Stale State Flags
    private long mDirtyFlags = -1L;

    public ResumeBuyTicketsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResumeBuyTicketsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productDescription.setTag(null);
        this.productLabel.setTag(null);
        this.productQuantityPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The 0x3 mask in executeBindings includes it, so a
                // full rebind redraws the row.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((com.calberio.android.eticketing.ui.resumes.ResumeProductModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks a new product, and the rebind re-reads all four of its strings.
     */
    public void setProduct(@Nullable com.calberio.android.eticketing.ui.resumes.ResumeProductModelView Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock lets a concurrent setProduct trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calberio.android.eticketing.ui.resumes.ResumeProductModelView product = mProduct;
        java.lang.String productGetName = null;
        java.lang.String productDetailsDescription = null;
        java.lang.String productGetDetail = null;
        java.lang.String productGetDescription = null;
        boolean productGetDescriptionJavaLangObjectNull = false;
        int productGetDescriptionJavaLangObjectNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null product leaves every string null, so the texts are cleared and the
                // description is hidden.
                if (product != null) {
                    // read product.getName()
                    productGetName = product.getName();
                    // read product.getDetailsDescription(root.getContext())
                    productDetailsDescription = product.getDetailsDescription(getRoot().getContext());
                    // read product.getDetail()
                    productGetDetail = product.getDetail();
                    // read product.getDescription()
                    productGetDescription = product.getDescription();
                }


                // read (product.getDescription()) != (null)
                productGetDescriptionJavaLangObjectNull = (productGetDescription) != (null);
            // Records the chosen visibility branch in the local mask: 0x8 for a present
            // description and 0x4 otherwise. mDirtyFlags itself is unchanged.
            if((dirtyFlags & 0x3L) != 0) {
                if(productGetDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (product.getDescription()) != (null) ? View.VISIBLE : View.GONE
                productGetDescriptionJavaLangObjectNullViewVISIBLEViewGONE = ((productGetDescriptionJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productDescription, productGetDescription);
            // Only a null description hides the view. For example, an empty string "" still gives
            // VISIBLE with blank text.
            this.productDescription.setVisibility(productGetDescriptionJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productLabel, productGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQuantityPrice, productGetDetail);
            // Overrides what accessibility services read for the quantity-price text with the
            // product's details description.
            if (getBuildSdkInt() >= 4) {
                this.productQuantityPrice.setContentDescription(productDetailsDescription);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
        flag 2 (0x4L): (product.getDescription()) != (null) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): (product.getDescription()) != (null) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
