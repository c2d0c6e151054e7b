// Replacement for MaterialSearchView (br.com.mauker.materialsearchview), with the members of the fork the app used:
// a search overlay (built in code) with a query field and a list of suggestions filtered by the query.
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import br.com.mauker.materialsearchview.utils.AnimationUtils;

public class MaterialSearchView extends FrameLayout {

    private final EditText searchEditText;
    private final LinearLayout searchBar;
    private final ListView suggestionsListView;
    private final ArrayAdapter<String> suggestionsAdapter;
    /** Every suggestion added, in order; the list shows those containing the current query. */
    private final List<String> suggestions = new ArrayList<>();

    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;
    private boolean open;
    private boolean shouldAnimate = true;
    private boolean shouldKeepHistory = true;
    private int listTextColor = Color.BLACK;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML attributes reach only FrameLayout. None of the library's own styleable search
        // attributes, such as bar color, hint or text colors, are read here, so they take effect
        // only through the setters.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        searchBar = new LinearLayout(context);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        searchBar.setPadding(padding, padding / 2, padding, padding / 2);
        ImageButton back = new ImageButton(context); // the bar's back arrow closes the search
        back.setId(R.id.searchBack);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setBackground(null);
        back.setOnClickListener(v -> closeSearch());
        searchBar.addView(back);
        searchEditText = new EditText(context);
        searchEditText.setId(R.id.searchEditText);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setBackground(null);
        searchBar.addView(searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        suggestionsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(listTextColor);
                return view;
            }
        };
        suggestionsListView = new ListView(context);
        suggestionsListView.setAdapter(suggestionsAdapter);
        suggestionsListView.setVisibility(GONE);
        // the suggestions cover the screen below the bar while shown; dismissed, the screen below shows through
        column.addView(suggestionsListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            private void onTextChanged(String query) {
                if (onQueryTextListener == null || !onQueryTextListener.onQueryTextChange(query)) {
                    showSuggestions();
                }
            }
        });
        searchEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submitQuery();
                return true;
            }
            return false;
        });
        setVisibility(GONE);
    }

    /** Shows the overlay and puts the keyboard on the query field. */
    public void openSearch() {
        if (open) {
            return;
        }
        searchEditText.setText(null);
        if (shouldAnimate) {
            AnimationUtils.fadeInView(this);
        } else {
            setVisibility(VISIBLE);
        }
        open = true;
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEditText, 0);
        }
        if (searchViewListener != null) {
            searchViewListener.onSearchViewOpened();
        }
    }

    /** Hides the overlay and the keyboard. */
    public void closeSearch() {
        if (!open) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        searchEditText.clearFocus();
        dismissSuggestions();
        // Closing hides the view at once, whatever setShouldAnimate says. The library's close
        // animates the bar away when animation is on.
        setVisibility(GONE);
        open = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /** Puts the query in the field (the change listener runs) and submits it if asked. */
    public void setQuery(CharSequence query, boolean submit) {
        searchEditText.setText(query);
        if (query != null) {
            searchEditText.setSelection(searchEditText.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    private void submitQuery() {
        String query = searchEditText.getText().toString();
        if (query.trim().isEmpty()) {
            return;
        }
        // Submitted queries and added suggestions live only in this in-memory list and are lost
        // with the view. Mauker's library stores history and suggestions in a SQLite database
        // through a content provider.
        if (shouldKeepHistory && !suggestions.contains(query)) {
            suggestions.add(0, query);
        }
        if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }

    /** Adds a suggestion offered for a query; it shows while the field's text is part of it. */
    public void addSuggestion(String suggestion, String query) {
        if (suggestion == null || suggestion.isEmpty() || suggestions.contains(suggestion)) {
            return;
        }
        suggestions.add(suggestion);
        if (open) {
            showSuggestions();
        }
    }

    public String getSuggestionAtPosition(int position) {
        return suggestionsAdapter.getItem(position);
    }

    public void dismissSuggestions() {
        suggestionsListView.setVisibility(GONE);
    }

    private void showSuggestions() {
        String query = searchEditText.getText().toString().toLowerCase(Locale.ROOT);
        suggestionsAdapter.clear();
        for (String suggestion : suggestions) {
            if (suggestion.toLowerCase(Locale.ROOT).contains(query)) {
                suggestionsAdapter.add(suggestion);
            }
        }
        suggestionsListView.setVisibility(suggestionsAdapter.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionsListView.setOnItemClickListener(listener);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** Whether open/close fade (true) or switch at once. */
    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    /** Whether submitted queries join the suggestions. */
    public void setShouldKeepHistory(boolean shouldKeepHistory) {
        this.shouldKeepHistory = shouldKeepHistory;
    }

    /** This overlay has no voice search button; 0 (no icon) is what the app asks for. */
    public void setVoiceIcon(int resourceId) {
    }

    /** The overlay's color: behind the suggestions (the bar has its own, the rest of the view stays see-through). */
    @Override
    public void setBackgroundColor(int color) {
        suggestionsListView.setBackgroundColor(color);
    }

    public void setSearchBarColor(int color) {
        searchBar.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        searchEditText.setTextColor(color);
    }

    public void setListTextColor(int color) {
        listTextColor = color;
        suggestionsAdapter.notifyDataSetChanged();
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnQueryTextListener {

        /** Returns true when the listener handled the submit (the overlay then stays open). */
        boolean onQueryTextSubmit(String query);

        /** Returns true when the listener handled the change (no suggestion filtering then). */
        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {

        void onSearchViewOpened();

        void onSearchViewClosed();
    }
}
