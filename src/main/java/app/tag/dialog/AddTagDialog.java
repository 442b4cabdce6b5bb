package app.tag.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.microapps.scanner.R;

import app.tag.callback.TagCallback;

/**
 * Dialog with a text field and add/cancel rows. It passes the entered text to the callback given
 * to the constructor, or to the host activity when re-created.
 */
public class AddTagDialog extends DialogFragment implements View.OnClickListener {

    public RelativeLayout addLayout, cancelLayout;
    public EditText tagEditText;
    public TagCallback mCallback;

    /**
     * Used when the framework re-creates the dialog; the callback is then the host activity.
     */
    public AddTagDialog() {
    }

    public AddTagDialog(TagCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.addLayout:
                String text = "";
                // tagEditText stays null until onCreateView runs; in that case the text is empty.
                if(tagEditText != null){
                    text = tagEditText.getText().toString();

                }
                // Empty input leaves the dialog open and never reaches the callback.
                if(!TextUtils.isEmpty(text)){
                    mCallback.addTag(text);
                    dismiss();

                }
                break;
            case R.id.cancelLayout:
                dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onClick switches on these ids, so both rows must keep them.
        View view = inflater.inflate(R.layout.add_tag_dialog, container, false);
        addLayout = (RelativeLayout) view.findViewById(R.id.addLayout);
        cancelLayout = (RelativeLayout) view.findViewById(R.id.cancelLayout);
        tagEditText  = (EditText) view.findViewById(R.id.editTextView);
        if (mCallback == null) {
            mCallback = (TagCallback) getActivity();
        }
        addLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        return view;
    }
}
