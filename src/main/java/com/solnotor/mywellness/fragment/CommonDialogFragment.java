/*
 * Provides a non-cancelable, full-screen dialog whose backdrop is a blurred snapshot of the host
 * activity. Its content comes from a parcelable Params object stored in the fragment arguments.
 * Instances must be made through the static factories, because onCreateView reads the Params back
 * from the arguments. Button clicks dismiss the dialog and then notify a DialogCallback, passing
 * the dialog key and the full arguments bundle. The callback is the host activity when that
 * activity implements the interface.
 */
package com.solnotor.mywellness.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.databinding.DialogCommonBinding;
import com.solnotor.mywellness.sdk.android.core.utils.BlurUtils;

public class CommonDialogFragment extends DialogFragment implements View.OnClickListener {

    private DialogCallback listener;
    private DialogCommonBinding binding;
    private Params params;

    public static CommonDialogFragment newInstance(Params params) {
        return newInstanceWithArgs(params, new Bundle());
    }

    /**
     * The caller's bundle is copied, so adding the params entry leaves the caller's own bundle
     * unchanged; its extra entries are later handed back to the callback.
     */
    public static CommonDialogFragment newInstanceWithArgs(Params params, Bundle arguments) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        // Back presses and outside touches don't close the dialog, so it ends only through a
        // button click.
        dialog.setCancelable(false);
        Bundle args = new Bundle(arguments);
        args.putParcelable("args_params", params);
        dialog.setArguments(args);
        return dialog;
    }

    public static class Params implements Parcelable {

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        /**
         * The fields are written and read in the same order by writeToParcel and the Parcel
         * constructor; any new field must be added at the same position in both.
         */
        private String key;
        private int iconRes;
        private String title;
        private String confirmText;
        private String cancelText;
        private String message;

        /**
         * Every string starts as "" and the icon as 0, so unset values bind as empty text.
         */
        public Params() {
            this.key = "";
            this.iconRes = 0;
            this.title = "";
            this.confirmText = "";
            this.cancelText = "";
            this.message = "";
        }

        public String getMessage() {
            return this.message;
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public String getKey() {
            return this.key;
        }

        public String getConfirmText() {
            return this.confirmText;
        }

        public String getCancelText() {
            return this.cancelText;
        }

        public String getTitle() {
            return this.title;
        }

        public Params setMessage(String message) {
            this.message = message;
            return this;
        }

        public Params setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Params setKey(String key) {
            this.key = key;
            return this;
        }

        public Params setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Params setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Params setTitle(String title) {
            this.title = title;
            return this;
        }

        protected Params(Parcel in) {
            this.key = in.readString();
            this.iconRes = in.readInt();
            this.title = in.readString();
            this.confirmText = in.readString();
            this.cancelText = in.readString();
            this.message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeInt(iconRes);
            dest.writeString(title);
            dest.writeString(confirmText);
            dest.writeString(cancelText);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is adopted as the listener only if none is set yet, so attaching again
        // doesn't replace an existing listener.
        if (context instanceof DialogCallback && listener == null) {
            listener = (DialogCallback) context;
        }
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog with the same key finds this one already closing.
        dismiss();

        if (v.getId() == binding.negativeButton.getId()) {
            if(listener != null){
                listener.onPositiveClick(params.getKey(), getArguments());
            }
        } else if (v.getId() == binding.positiveButton.getId()) {
            if(listener != null){
                listener.onNegativeClick(params.getKey(), getArguments());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent theme with no title bar lets the blurred background fill the whole
        // window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCommonBinding.inflate(inflater, container, false);

        // If the fragment wasn't created through newInstance or newInstanceWithArgs, this lookup
        // finds no arguments and the next line fails.
        params = getArguments().getParcelable("args_params");

        binding.setParams(params);
        binding.setClickListener(this);

        binding.icon.setImageResource(params.getIconRes());

        final View rootView = getActivity().findViewById(android.R.id.content).getRootView();
        // A width of zero means the activity's view hasn't been laid out yet, and a blur of it
        // would be empty; in that case the blur waits for the first layout pass.
        if (rootView.getWidth() > 0) {
            final Bitmap bitmap = BlurUtils.blurView(rootView);
            binding.container.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    final Bitmap bitmap = BlurUtils.blurView(rootView);
                    binding.container.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    // The listener removes itself after the first layout, so the blur runs only
                    // once instead of on every later layout.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        return binding.getRoot();
    }

    public interface DialogCallback {
        void onPositiveClick(String dialogKey, Bundle args);
        void onNegativeClick(String dialogKey, Bundle args);
    }
}
