/*
 * Adapts the library's MaterialSearchView as an overlay search box. init sets its colors and
 * behavior. addSuggestion breaks each suggestion into single words and keeps only those matching
 * the query. setOverlaySearchViewListener wires opening, closing, suggestion taps and query events
 * to the caller's views and callbacks. Saved state wraps the library's own state in a Bundle
 * together with the open flag.
 */
package com.welvera.ecat.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import br.com.mauker.materialsearchview.MaterialSearchView;
import br.com.mauker.materialsearchview.utils.AnimationUtils;

import com.welvera.ecat.R;
import com.welvera.ecat.utils.StringUtils;

import java.util.List;
import java.util.Set;

public final class OverlaySearchView extends MaterialSearchView {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    public static final String SUPER_EXTRA = "superExtra";
    public static final String IS_OPENED_EXTRA = "isOpenedExtra";

    public IOverlaySearchViewListener mOverlaySearchViewListener;

    public OverlaySearchView(Context context) {
        super(context);
        init();
    }

    public OverlaySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlaySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public synchronized void addSuggestion(String suggestion, String query) {
        if (!StringUtils.isNullOrEmpty(suggestion)) {

            // Splits on runs of non-word characters, so "Oak-Table 2" becomes "Oak", "Table" and
            // "2", each offered as its own suggestion.
            String[] suggestions = suggestion.split("\\W+");

            for (String text : suggestions) {
                // A null query keeps every word; otherwise a word is kept only when
                // StringUtils.containsIgnoreCase accepts it with the query.
                if (query == null || StringUtils.containsIgnoreCase(text, query)) {
                    super.addSuggestion(text, query);
                }
            }

        }
    }

    @Override
    public Parcelable onSaveInstanceState() {

        // The library's state is nested under SUPER_EXTRA, so onRestoreInstanceState can unwrap it
        // before handing it back.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_EXTRA, super.onSaveInstanceState());
        bundle.putBoolean(IS_OPENED_EXTRA, isOpen());

        return bundle;

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        Parcelable superExtra = state;

        // A state that is not a Bundle is passed to the superclass unchanged.
        if (state instanceof Bundle) {

            Bundle bundle = (Bundle) state;

            bundle.getBoolean(IS_OPENED_EXTRA, false);

            superExtra = bundle.getParcelable(SUPER_EXTRA);

        }

        super.onRestoreInstanceState(superExtra);

    }

    public void setHint(@StringRes int id) {
        setHint(getResources().getString(id));
    }

    public void setOverlaySearchViewListener(View resultsView, View stateView, IOverlaySearchViewListener overlaySearchViewListener, IOnSearchViewCloseListener onSearchViewCloseListener) {

        mOverlaySearchViewListener = overlaySearchViewListener;

        // Both views are hidden when the overlay opens and again when it closes; only closing
        // notifies onSearchViewCloseListener, which is called without a null check.
        setSearchViewListener(new SearchViewListener() {
            @Override
            public void onSearchViewOpened() {
                stateView.setVisibility(GONE);
                resultsView.setVisibility(GONE);
            }

            @Override
            public void onSearchViewClosed() {
                stateView.setVisibility(GONE);
                resultsView.setVisibility(GONE);
                onSearchViewCloseListener.onClose();
            }
        });

        setOnItemClickListener((adapterView, view, position, id) -> {

            String query = getSuggestionAtPosition(position);

            setQuery(query, true);

        });

        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                clearFocus();
                dismissSuggestions();
                AnimationUtils.fadeInView(resultsView);
                // The results view fades in before the listener hears of the query, and true is
                // returned as the submit's result; mOverlaySearchViewListener is called here
                // without a null check, so a non-null listener must be passed.
                mOverlaySearchViewListener.onQueryTextSubmit(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                mOverlaySearchViewListener.onQueryTextChange(query);
                return false;
            }
        });

    }

    /**
     * Each entry goes through the overridden addSuggestion, so the same word splitting and query
     * filter apply, and a null collection adds nothing; the Set overload below works the same way.
     */
    public synchronized void addSuggestions(final List<String> suggestions, final String query) {
        if (suggestions != null) {
            for (String suggestion : suggestions) {
                addSuggestion(suggestion, query);
            }
        }
    }

    public synchronized void addSuggestions(final Set<String> suggestions, final String query) {
        if (suggestions != null) {
            for (String suggestion : suggestions) {
                addSuggestion(suggestion, query);
            }
        }
    }

    /**
     * Runs from every constructor after the superclass is set up, so these settings replace the
     * library's own.
     */
    private void init() {
        setShouldAnimate(true);
        setShouldKeepHistory(false);
        setVoiceIcon(0);
        setSearchBarColor(Color.WHITE);
        setTextColor(Color.BLACK);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.athens_gray));
        setListTextColor(ContextCompat.getColor(getContext(), R.color.navy));

    }

    public interface IOnSearchViewCloseListener {

        void onClose();

    }

    public interface IOverlaySearchViewListener {

        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);

    }

}
