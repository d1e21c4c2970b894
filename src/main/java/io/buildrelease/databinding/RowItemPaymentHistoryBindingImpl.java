/*
 * Shows one PaymentHistoryResponse.Data entry in a payment-history row, writing its type label,
 * transaction id, remark, total amount and smart-card label into text views. Callers hand the item
 * to setPayment, or to setVariable with BR.payment, which sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty mask under the instance lock. When the payment
 * or invalidate bit is set, it recomputes and writes every view at once. Empty strings are shown
 * as "---", and an empty remark hides the remark container.
 */
package io.buildrelease.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.buildrelease.BR;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;

public class RowItemPaymentHistoryBindingImpl extends RowItemPaymentHistoryBinding  {

    /**
     * Null because the row layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expression, so mapBindings still stores them in the
     * bindings array at the given slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 follow the bound views at 0 to 6, which is why the array below is sized 9.
        sViewsWithIds.put(R.id.tv_base_plan, 7);
        sViewsWithIds.put(R.id.tv_vcnumber_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    public RowItemPaymentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 6 are the bound views, and 7 and 8 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowItemPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the row binds a plain object, so no field
        // changes are watched. The casts pass the views in the order the parent constructor
        // expects, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view, leaving the view's tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAmount.setTag(null);
        this.tvNote.setTag(null);
        this.tvRemarks.setTag(null);
        this.tvTrans.setTag(null);
        this.tvVcnumber.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Makes the first executeBindings fill every view even if setPayment is never called. A
        // null payment then gives null texts and an amount formatted from "0.0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the payment variable is accepted. Any other id returns false and leaves the binding
        // untouched.
        boolean variableSet = true;
        if (BR.payment == variableId) {
            setPayment((io.buildrelease.model.PaymentHistoryResponse.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable io.buildrelease.model.PaymentHistoryResponse.Data Payment) {
        // The field is written before the dirty bit is set, and executeBindings reads mPayment
        // only after taking the mask, so the next pass sees the new item.
        this.mPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the payment variable changed. requestRebind then
        // schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.payment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it in one locked step means a setPayment that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payment_typeLbl = null;
        java.lang.String payment_subsTranId = null;
        boolean paymentRemarkEmpty = false;
        double payment_totalAmount = 0.0;
        java.lang.String payment_remark = null;
        java.lang.String payment_smartcardnoLbl = null;
        boolean payment_smartcardnoLblEmpty = false;
        boolean paymentSubsTranIdEmpty = false;
        boolean payment_typeLblEmpty = false;
        io.buildrelease.model.PaymentHistoryResponse.Data payment = mPayment;

        // 0x3 covers bit 0x1 from setPayment and bit 0x2 from invalidateAll; with neither set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null payment every value keeps its default: null strings, a 0.0 amount,
                // and no empty flags.
                if (payment != null) {
                    // read payment.typeLbl
                    payment_typeLbl = payment.getType_lbl();
                    // read payment.subsTranId
                    payment_subsTranId = payment.getSubs_tran_id();
                    // read payment.remark
                    payment_remark = payment.getRemark();
                    // read payment.totalAmount
                    payment_totalAmount = payment.getTotal_amount();
                    // read payment.smartcardnoLbl
                    payment_smartcardnoLbl = payment.getSmartcardno_lbl();
                }


                // Only "" counts as empty. A null label leaves the flag false, so null, not "---",
                // reaches the text view.
                if (payment_typeLbl != null) {
                    // read payment.typeLbl.empty
                    payment_typeLblEmpty = payment_typeLbl.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(payment_typeLblEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                if (payment_subsTranId != null) {
                    // read payment.subsTranId.empty
                    paymentSubsTranIdEmpty = payment_subsTranId.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentSubsTranIdEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (payment_remark != null) {
                    // read payment.remark.empty
                    paymentRemarkEmpty = payment_remark.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentRemarkEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                if (payment_smartcardnoLbl != null) {
                    // read payment.smartcardnoLbl.empty
                    payment_smartcardnoLblEmpty = payment_smartcardnoLbl.equals("");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(payment_smartcardnoLblEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // batch finished

        java.lang.String paymentSubsTranIdEmptyPaymentSubsTranId___ = null;
        java.lang.String paymentSmartcardnoLblEmptyPaymentSmartcardn = null;
        java.lang.String paymentRemarkEmptyPaymentRemark___ = null;
        // Starts at 0, the value of View.VISIBLE; it is only read when 0x3 is set, and it is
        // overwritten in that branch.
        int paymentRemarkEmptyViewGONE = 0;
        java.lang.String TotalAmount = null;
        java.lang.String typeLabelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



            if (paymentSubsTranIdEmpty) {
                // encodes to "---"
                paymentSubsTranIdEmptyPaymentSubsTranId___ = "---";
            } else {
                // encodes to payment.subsTranId
                paymentSubsTranIdEmptyPaymentSubsTranId___ = payment_subsTranId;
            }


            if (payment_smartcardnoLblEmpty) {
                // encodes to "---"
                paymentSmartcardnoLblEmptyPaymentSmartcardn = "---";
            } else {
                // encodes to payment.smartcardnoLbl
                paymentSmartcardnoLblEmptyPaymentSmartcardn = payment_smartcardnoLbl;
            }


            // An empty remark does two things: it hides the RelativeLayout at slot 5 with GONE,
            // which also takes it out of the layout, and it sets tvRemarks to "---". A null remark
            // leaves the container VISIBLE.
            if (paymentRemarkEmpty) {
                paymentRemarkEmptyViewGONE = View.GONE;
                // encodes to "---"
                paymentRemarkEmptyPaymentRemark___ = "---";
            } else {
                paymentRemarkEmptyViewGONE = View.VISIBLE;
                // encodes to payment.remark
                paymentRemarkEmptyPaymentRemark___ = payment_remark;
            }


            if (payment_typeLblEmpty) {
                // encodes to "---"
                typeLabelName = "---";
            } else {
                // encodes to payment.typeLbl
                typeLabelName = payment_typeLbl;
            }
            // The double becomes text by string concatenation before formatting. For example,
            // 1500.0 becomes "1500.0" and 99.5 becomes "99.5", while values of ten million or more
            // become scientific form such as "1.0E7". That string is what formatAmountComma
            // receives.
            TotalAmount = CommonUtils.formatAmountComma(("" + payment_totalAmount));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes happen together whenever 0x3 was set. Changing one field of the
            // payment object and calling setPayment again therefore refreshes every view.
            this.mboundView5.setVisibility(paymentRemarkEmptyViewGONE);
            TextViewBindingAdapter.setText(this.tvAmount, TotalAmount);
            TextViewBindingAdapter.setText(this.tvNote, typeLabelName);
            TextViewBindingAdapter.setText(this.tvRemarks, paymentRemarkEmptyPaymentRemark___);
            TextViewBindingAdapter.setText(this.tvTrans, paymentSubsTranIdEmptyPaymentSubsTranId___);
            TextViewBindingAdapter.setText(this.tvVcnumber, paymentSmartcardnoLblEmptyPaymentSmartcardn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
