// Stand-in for the Places SDK (no Google servers here): a search field whose keyboard action picks a
// place of the typed name, or reports an error when the field is empty.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

/**
 * Turns trimmed typed text into a place bearing only that name, or an error when blank, and
 * ignores setPlaceFields' list, unlike the Places SDK, which fetches places with the asked fields.
 */
public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search");
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setBackgroundColor(0xFFFFFFFF);
        search.setOnEditorActionListener((view, actionId, event) -> {
            String query = view.getText().toString().trim();
            if (listener != null) {
                if (query.isEmpty()) {
                    listener.onError(new Status(CommonStatusCodes.ERROR, "Empty query"));
                } else {
                    listener.onPlaceSelected(Place.builder().setName(query).build());
                }
            }
            return true;
        });
        return search;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
