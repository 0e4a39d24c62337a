package com.velvetro.tangmimi.widget.photoDialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvetro.tangmimi.R;

/**
 * Image viewer for an album. For type 1 (the user's own album) it offers a delete button, which
 * closes the viewer and reports the index of the image shown.
 */
public class PhotoDeleteDialog extends PhotoDialog {

    private final int type;
    private final DeleteListener listener;

    /**
     * Used by the framework when the viewer is recreated. The listener cannot be restored, so the
     * delete button stays hidden.
     */
    public PhotoDeleteDialog() {
        this(0, null);
    }

    public PhotoDeleteDialog(int type, DeleteListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View delete = view.findViewById(R.id.dlg_delete);
        delete.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            int index = pager.getCurrentItem();
            dismiss();
            if (listener != null) listener.delete(index);
        });
    }

    public interface DeleteListener {
        void delete(int index);
    }
}
