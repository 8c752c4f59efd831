/*
 * Fills one shared dialog layout with one of three help texts, chosen by the tag the dialog was
 * shown with, and wires both of its buttons to dismiss it.
 */
package com.wellezo.hdproject1.Common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.wellezo.hdproject1.R;

/**
 * The audio screen's help dialogs. The fragment tag (player1, player2, player3) picks the text, and
 * both buttons close the dialog.
 */
public class CustomDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom, container, false);

        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        // Comparing the literal against getTag() keeps a null tag safe; any tag other than player2
        // or player3, null included, falls through to the Playing text.
        if ("player2".equals(getTag())) {
            title.setText("Moving between chapters");
            message.setText("Next and Prev move one chapter, on into the next book and from Revelation back to Genesis. When a chapter ends, the next one plays.");
        } else if ("player3".equals(getTag())) {
            title.setText("Seeking");
            message.setText("While a chapter plays, drag the bar to move through it.");
        } else {
            title.setText("Playing");
            message.setText("Play streams the chapter shown over the Internet; Stop ends it. The time played and the chapter's length show under the bar.");
        }

        // One listener serves both buttons, so close_button and positive_button behave the same;
        // dismiss removes the fragment, so a later lookup by its tag finds nothing.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.close_button).setOnClickListener(close);
        view.findViewById(R.id.positive_button).setOnClickListener(close);
        return view;
    }
}
