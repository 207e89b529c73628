/*
 * The view is built from the fragment's arguments, which must be set before the dialog is shown.
 * Every user action is forwarded to the listener passed to the constructor, and the fragment keeps
 * no state of its own.
 */
package com.Zaltalin.TgApp.V2.Common.DIalog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;

/**
 * Diálogo de términos y condiciones (LOPD): título ("TITLE"), texto ("QUESTION_TYPE_1") y casilla
 * de notificaciones marcada según "CHECK_NOTIFICATION". Avisa al listener de la casilla y de los
 * botones aceptar y cancelar.
 */
public class DialogFragmentLOPD extends DialogFragment {

    public interface onDialogFragmentLOPD {

        void onCheckLOPD(boolean stateCheck);

        void onOkButtonClickDialogLOPD();

        void onCancelButtonClickDialogLOPD();
    }

    private final onDialogFragmentLOPD listener;

    public DialogFragmentLOPD(onDialogFragmentLOPD listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_lopd, container, false);
        // getArguments is dereferenced directly, so a dialog shown without arguments fails here;
        // missing keys give null texts and an unchecked box.
        Bundle args = getArguments();
        ((TextView) v.findViewById(R.id.tv_title_lopd)).setText(args.getString("TITLE"));
        ((TextView) v.findViewById(R.id.tv_text_lopd)).setText(args.getString("QUESTION_TYPE_1"));
        CheckBox checkNotification = (CheckBox) v.findViewById(R.id.cb_notification_lopd);
        // The initial state is set before the listener is attached, so it does not fire
        // onCheckLOPD.
        checkNotification.setChecked(args.getBoolean("CHECK_NOTIFICATION"));
        checkNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on each user toggle with the new state.
                listener.onCheckLOPD(isChecked);
            }
        });
        v.findViewById(R.id.btn_ok_lopd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it acts while the fragment is still
                // showing; the cancel button keeps the same order.
                listener.onOkButtonClickDialogLOPD();
                dismiss();
            }
        });
        v.findViewById(R.id.btn_cancel_lopd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelButtonClickDialogLOPD();
                dismiss();
            }
        });
        return v;
    }
}
