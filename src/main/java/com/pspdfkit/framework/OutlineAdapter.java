/*
 * Shows a document outline as a flat RecyclerView list of tree rows that can be expanded,
 * collapsed and searched by title. The constructor builds OutlineNode trees on a computation
 * thread, records every node in pre-order in allNodes, hides the children of elements not expanded
 * by default, and on the main thread adds the visible rows and the hidden-row map to the inherited
 * TreeListAdapter state. Expand-icon clicks toggle a row through the inherited expand and
 * collapse, while row clicks pass the element to the click listener. A non-empty filter replaces
 * the rows with matching nodes and their ancestors, computed off the main thread, and an empty
 * filter restores every node fully expanded.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.document.OutlineElement;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OutlineAdapter extends TreeListAdapter {

    /**
     * Zero means no tint; the value is read only when a view holder is created, so existing rows
     * keep their old tint.
     */
    public int tintColor = 0;
    /**
     * Every original node in pre-order, parents before their children, filled by collectNodes
     * during the build; filtering searches it and clearing a filter re-adds all of it.
     */
    public ArrayList<OutlineNode> allNodes;
    /**
     * The running filter task; setFilter disposes it before starting another, so only the latest
     * query's result replaces the rows.
     */
    public Disposable searchDisposable;
    /**
     * True while a non-empty filter is applied; it blocks expand clicks and makes expand icons
     * unclickable, and the search rows have no entries in childrenMap.
     */
    public boolean searchInProgress = false;
    public final LayoutInflater inflater;
    /**
     * 16dp converted to pixels, multiplied by a node's depth to get its left padding.
     */
    public final int indentWidth;
    public final RecyclerView recyclerView;
    public final OutlineClickListener clickListener;
    public final EmptyMessageListener emptyMessageListener;
    public final OutlineLoadListener loadListener;
    public boolean showPageLabels;
    /**
     * Used for elements whose own color is black; see getTextColor.
     */
    public int defaultTextColor;
    /**
     * Set while an expand toggle animates, so a second click during the 150 ms rotation is
     * ignored.
     */
    public final AtomicBoolean clickGuard;

    public interface OutlineClickListener {
        void onOutlineElementContainerClick(OutlineElement outlineElement);
    }

    public interface EmptyMessageListener {
        void showEmptyMessage(boolean show);
    }

    public interface OutlineLoadListener {
        void onLoadingOutlineListCompleted();
    }

    /**
     * Rows appear only after the background build finishes, and then onLoadingOutlineListCompleted
     * fires on the main thread; until then the adapter is empty.
     */
    public OutlineAdapter(Context context, final List<OutlineElement> outlineElementList, RecyclerView recyclerView,
                          OutlineClickListener clickListener, EmptyMessageListener emptyMessageListener,
                          OutlineLoadListener loadListener, final String filter) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        indentWidth =  DimensionUtils.dpToPx(context, 16);
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.emptyMessageListener = emptyMessageListener;
        this.loadListener = loadListener;
        this.clickGuard = new AtomicBoolean(false);
        allNodes = new ArrayList<>();

        Single<Pair> outlineSingle = Single.fromCallable(new Callable<Pair>() {
            @Override
            public Pair call() throws Exception {
                // buildOutline runs on the computation scheduler and also fills the allNodes field
                // from there.
                return buildOutline(outlineElementList);
            }
        });
        AnalyticsTracker.getScheduler();
        // The built result is delivered on the main thread, where the adapter's items and
        // notifications may be changed.
        outlineSingle
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair>() {
                    @Override
                    public void accept(Pair pair) throws Exception {
                        onOutlineBuilt(filter, pair);
                    }
                });
    }

    /**
     * Case-insensitive substring test. For example text "Chapter 2" and query "apt": the scan
     * starts at index 6, and at index 2 the 'a' passes the quick check and regionMatches confirms,
     * returning true. A query longer than the text skips the loop and returns false.
     */
    public static boolean matchesQuery(String text, String query) {
        if (text == null) return false;

        final int length = query.length();

        if (length == 0) {
            // Empty string is always included.
            return true;
        }

        // Get the first letter of this query.
        final char firstChar = query.charAt(0);

        // Check if the query is found starting at each position, from the back.
        final char lowerCaseFirstChar = Character.toLowerCase(firstChar);
        final char upperCaseFirstChar = Character.toUpperCase(firstChar);

        // Starting at text.length() - length keeps every candidate window inside the text, so
        // regionMatches never runs past the end.
        for (int i = text.length() - length; i >= 0; --i) {
            // Preemptively check if the first character matches to avoid unnecessary calls to
            // regionMatches.
            char c = text.charAt(i);
            if (c != lowerCaseFirstChar && c != upperCaseFirstChar) continue;
            if (text.regionMatches(true, i, query, 0, length)) return true;
        }

        return false;
    }

    /**
     * Returns a Pair of the visible rows in display order and a map from each collapsed node to
     * the rows hidden beneath it. Each top-level element becomes a depth-0 root whose constructor
     * builds its subtree, and collectNodes flattens that tree in pre-order into both the result
     * list and allNodes.
     */
    private Pair buildOutline(List<OutlineElement> outlineElementList) throws Exception {
        ArrayList<OutlineNode> nodes = new ArrayList<>();
        HashMap<TreeNode, List<? extends TreeNode>> map = new HashMap<>();

        for (int i = 0; i < outlineElementList.size(); ++i) {
            OutlineElement element = outlineElementList.get(i);
            OutlineNode node = new OutlineNode(element);
            collectNodes(node, nodes);
        }

        // Hide the descendants of elements that are not initially expanded, iterating backwards.
        for (int i = allNodes.size() - 1; i >= 0; --i) {
            // Because allNodes lists parents before children, descendants are collapsed before
            // their ancestors; an ancestor then stores its rows only down to an already collapsed
            // node, whose own hidden rows stay under that node's map entry.
            OutlineNode node = allNodes.get(i);
            if (!node.element.isExpanded()) {
                hideDescendants(node, nodes, map);
            }
        }
        return new Pair(nodes, map);
    }

    private void onOutlineBuilt(String filter, Pair pair) throws Exception {
        // With an empty filter the built rows and hidden-row map are installed directly; a
        // non-empty filter skips them and lets setFilter fill the list with search results
        // instead.
        if(filter.isEmpty()) {
            Collection<OutlineNode> collection = (Collection<OutlineNode>) pair.first;
            HashMap<TreeNode, List<OutlineNode>> map = (HashMap<TreeNode, List<OutlineNode>>) pair.second;
            addItems(collection);
            childrenMap.putAll(map);
        }
        if(filter != null){
            setFilter(filter);
        }
        // This runs once the rows or the search task are set up, so with a filter the listener can
        // fire before the search results arrive.
        loadListener.onLoadingOutlineListCompleted();
    }

    // Similar to collapse(), but never notifies the adapter, just collects the hidden items for
    // the collapsed node.
    public static void hideDescendants(OutlineNode node, ArrayList<OutlineNode> items, HashMap<TreeNode, List<? extends TreeNode>> childrenMap) {
        // A leaf has nothing to hide, so it gets no map entry and its hiddenCount is left
        // untouched.
        if (node.children == null || node.children.isEmpty()) {
            return;
        }

        int count = 0;
        List<OutlineNode> listToHide = new ArrayList<>();
        List<OutlineNode> temp = new ArrayList<>();

        // Children are pushed in reverse so popping from the end visits them in display order,
        // giving a pre-order walk. Example: a node with children B, which has child C, and D
        // yields listToHide B, C, D and a count of 3.
        for (int i = node.children.size() - 1; i >= 0; i--) {
            temp.add(node.children.get(i));
        }
        while (!temp.isEmpty()) {
            final OutlineNode child = temp.remove(temp.size() - 1);
            listToHide.add(child);
            count++;
            // A child that is already collapsed is hidden itself but not descended into; its
            // hidden rows remain stored under its own key.
            if (child.children != null && !child.children.isEmpty() && !child.isCollapsed()) {
                for (int i = child.children.size() - 1; i >= 0; i--) {
                    temp.add(child.children.get(i));
                }
            }
            // List.remove matches through OutlineNode.equals, that is on depth, element and parent
            // chain.
            items.remove(child);
        }

        // This stored list is what the inherited expand inserts back right after the node's row.
        childrenMap.put(node, listToHide);
        node.setHiddenCount(count);
    }

    /**
     * The recursion goes as deep as the outline is nested.
     */
    private void collectNodes(OutlineNode node, ArrayList<OutlineNode> arrayList) {
        allNodes.add(node);
        arrayList.add(node);

        for (OutlineNode childNode : node.getChildren()) {
            collectNodes(childNode, arrayList);
        }
    }

    /**
     * Returns the destination label for the passed in outline element.
     * <p/>
     * <p>If an outline element is a goto action and contains a page label - it will
     * default to that one, if not, it will calculate the page number.
     * <p/>
     * <p>If the outline element contains any action other than a goto action, this will
     * return null.
     */
    private String getDestinationLabel(OutlineElement outlineElement) {
        String destinationLabel = null;

        Action action = outlineElement.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            // A page label is used only when showPageLabels is on and the element has one;
            // otherwise the zero-based page index is shown one-based, so index 4 gives "5".
            if (outlineElement.getPageLabel() != null && showPageLabels) {
                destinationLabel = outlineElement.getPageLabel();
            } else {
                destinationLabel = String.valueOf(((GoToAction) action).getPageIndex() + 1);
            }
        }

        return destinationLabel;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types share one layout; type 1 differs only at bind time, where its expand icon
        // is hidden.
        switch (viewType) {
            case 0:
            case 1:
                View view = inflater.inflate(R.layout.pspdf__outline_pager_outline_list_item, parent, false);
                OutlineViewHolder viewHolder = new OutlineViewHolder(view, tintColor);
                View expandIcon = view.findViewById(R.id.pspdf__outline_expand_group);
                // The listeners capture the inflated view and look up its position on each click,
                // because a recycled holder shows different rows over time.
                expandIcon.setOnClickListener(v -> onExpandClicked(view, v));
                view.setOnClickListener(v -> onItemClicked(view, v));
                return viewHolder;
            default:
                throw new IllegalStateException("unknown viewType");
        }
    }

    private void onExpandClicked(final View itemView, final View parent) {
        if (searchInProgress) {
            return;
        }

        // compareAndSet lets only one toggle start until onExpandAnimationEnd releases the guard.
        if (clickGuard.compareAndSet(false, true)) {
            int pos = recyclerView.getChildLayoutPosition(itemView);
            // The position can be -1 or out of range while the list changes; then nothing toggles,
            // but the icon still animates and the guard is still released at the end.
            if (pos >= 0 && pos < items.size()) {
                // isCollapsed() is true when the row has hidden rows, and expand() reinserts
                // them.
                if (getItem(pos).isCollapsed()) {
                    expand(pos);
                } else {
                    collapse(pos);
                }
            }

            // Rotates the icon between 0 and 180 degrees over 150 ms, flipping from its current
            // angle.
            ViewCompat.animate(parent)
                    .setDuration((long) 150)
                    .rotation((parent.getRotation() == (float) 180 ? (float) 0 : (float) 180))
                    .withEndAction(() -> onExpandAnimationEnd(itemView, parent));
        }
    }

    private void onExpandAnimationEnd(View itemView, View parent) {
        int pos = recyclerView.getChildLayoutPosition(itemView);
        if (pos >= 0 && pos < getItemCount()) {
            // After the animation the angle is reset from the node's actual state, 180 for
            // collapsed and 0 for expanded, which corrects the icon when no toggle took place.
            parent.setRotation((getItem(pos).isCollapsed() ? (float) 180 : (float) 0));
        }
        clickGuard.set(false);
    }

    private void onItemClicked(View itemView, View parent) {
        final int itemPos = recyclerView.getChildLayoutPosition(itemView);
        // -1 means the view is not currently laid out as a child; such clicks and out-of-range
        // positions are dropped.
        if (itemPos == -1 || !this.isValidPosition(itemPos)) return;

        OutlineAdapter.OutlineNode node = (OutlineAdapter.OutlineNode) getItem(itemPos);
        clickListener.onOutlineElementContainerClick(node.element);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                final OutlineNode node = (OutlineNode) getItem(position);
                final OutlineViewHolder outlineHolder = bindOutlineItem(holder, node);
                // During a search the icon does not react to taps, while a tap on the row itself
                // still reaches clickListener.
                outlineHolder.expandIcon.setClickable(!searchInProgress);
                // The rotation is set on every bind because holders are reused for rows in other
                // states.
                if (node.isCollapsed()) {
                    outlineHolder.expandIcon.setRotation(180.0F);
                } else {
                    outlineHolder.expandIcon.setRotation(0.0F);
                }
                break;
            }
            case 1: {
                final OutlineViewHolder outlineHolder = bindOutlineItem(holder, ((OutlineNode) getItem(position)));
                outlineHolder.expandIcon.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                throw new IllegalStateException("unknown viewType");
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A row is expandable when it has hidden rows or children; search copies keep their
        // children list, so matches with children also get type 0.
        boolean hasChildren = getItem(position).isCollapsed() || getItem(position).getChildren().size() != 0;
        return (hasChildren ? 0 : 1);
    }

    /*
     * Show an outline item at the given position with title, correct text color, font style and indentation
     */
    private OutlineViewHolder bindOutlineItem(RecyclerView.ViewHolder viewHolder, OutlineNode outlineNode) {
        OutlineViewHolder outlineViewHolder = (OutlineViewHolder) viewHolder;

        outlineViewHolder.titleView.setText(outlineNode.element.getTitle());
        outlineViewHolder.pageLabelView.setText(outlineNode.element.getPageLabel());
        outlineViewHolder.titleView.setTextColor(getTextColor(outlineNode));
        // The element's style is passed as the Typeface style value for the default family, since
        // the typeface argument is null.
        outlineViewHolder.titleView.setTypeface(null, outlineNode.element.getStyle());


        // calculate the destination page label (page number by default)
        Action action = outlineNode.element.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            outlineViewHolder.pageLabelView.setVisibility(View.VISIBLE);
            outlineViewHolder.pageLabelView.setText(getDestinationLabel(outlineNode.element));
            outlineViewHolder.pageLabelView.setTextColor(getTextColor(outlineNode));
        } else {
            outlineViewHolder.pageLabelView.setVisibility(View.GONE);
        }

        // The indent grows linearly with depth; a depth-2 row gets twice indentWidth of left
        // padding.
        if (outlineNode.depth == 0) {
            outlineViewHolder.setIndent(0);
        } else {
            outlineViewHolder.setIndent(indentWidth * outlineNode.depth);
        }
        return outlineViewHolder;
    }

    private int getTextColor(OutlineNode outlineNode) {
        // Black counts as no explicit color and falls back to defaultTextColor.
        if (outlineNode.element.getColor() != Color.BLACK) {
            return outlineNode.element.getColor();
        } else {
            return defaultTextColor;
        }
    }

    public final void setFilter(final String filter) {
        // Any running search is disposed first, so an older, slower query cannot overwrite the
        // rows for this one.
        DisposableUtilsKt.disposeAndRun(searchDisposable, null);

        // An empty filter hides the empty message. If search results are shown, the full outline
        // is shown again, expanded.
        if (filter.isEmpty()) {
            // Leaving a search resets every hiddenCount, which marks all nodes expanded to match
            // the full pre-order list re-added below; clear() also empties childrenMap, so no
            // hidden rows stay stored.
            if (searchInProgress) {
                for (OutlineNode node : allNodes) {
                    node.setHiddenCount(0);
                }
                clear();
                addItems(new ArrayList<>(allNodes));
            }
            // If no search was active the current rows and their collapse state are left as they
            // are.
            searchInProgress = false;
            emptyMessageListener.showEmptyMessage(false);
            return;
        }

        searchInProgress = true;
        // Matching runs on the scheduler from AnalyticsTracker.getScheduler().forPriority(10), and
        // the results replace the rows on the main thread.
        searchDisposable = Single
                .fromCallable(new Callable<ArrayList<OutlineNode>>() {
                    @Override
                    public ArrayList<OutlineNode> call() throws Exception {
                        return filterNodes(filter);
                    }
                })
                .subscribeOn(AnalyticsTracker.getScheduler().forPriority(10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<OutlineNode>>() {
                    @Override
                    public void accept(ArrayList<OutlineNode> nodes) throws Exception {
                        applyResults(nodes);
                    }
                });
    }

    /** Filters the node list on a background thread. **/
    private ArrayList<OutlineNode> filterNodes(String filter) throws Exception {
        // Walks allNodes in pre-order, so results keep outline order and each match follows its
        // ancestor chain, which is deduplicated through equals; the match itself is added as a
        // copy.
        ArrayList<OutlineNode> nodes = new ArrayList<>();

        for (OutlineNode node : allNodes) {
            if (matchesQuery(node.element.getTitle(), filter)) {
                addWithAncestors(node.parent, nodes);
                OutlineNode copy = new OutlineNode(node);
                // A matching node with children is shown collapsed with hiddenCount equal to its
                // number of children, unless a later match beneath it makes addWithAncestors reset
                // the count. Example: matches on a chapter and one of its sections show the
                // chapter expanded, then only that section.
                if (copy.children != null && !copy.children.isEmpty()) {
                    copy.setHiddenCount(copy.children.size());
                }
                nodes.add(copy);
            }
        }

        return nodes;
    }

    /** Called when filtering is done on the UI thread. **/
    private void applyResults(ArrayList<OutlineNode> nodes) throws Exception {
        // clear() also empties childrenMap, so the search rows have no stored hidden rows.
        clear();
        addItems(nodes);
        emptyMessageListener.showEmptyMessage(nodes.isEmpty());
    }

    /**
     * Adds the chain from the root down to node, each as a fresh copy with hiddenCount zero,
     * skipping nodes already present.
     */
    private void addWithAncestors(OutlineNode node, ArrayList<OutlineNode> outlineNodes) {
        if (node == null) {
            return;
        }
        // Recursing before adding puts ancestors ahead of their descendants in the list.
        addWithAncestors(node.parent, outlineNodes);

        // indexOf relies on OutlineNode.equals, so a copy is found for the original it was made
        // from.
        int index = outlineNodes.indexOf(node);
        if (index == -1) {
            outlineNodes.add(new OutlineNode(node));
        } else {
            OutlineNode existingNode = outlineNodes.get(index);
            // A matching node that is also the ancestor of another match is shown expanded.
            existingNode.setHiddenCount(0);
        }
    }

    /**
     * Tree node for one outline element; a hiddenCount above zero marks it collapsed in the list.
     */
    public static final class OutlineNode implements TreeNode {
        public final OutlineElement element;
        public int depth;
        public List<OutlineNode> children;
        public OutlineNode parent;
        public int hiddenCount;

        public OutlineNode(OutlineElement element) {
            this(element, 0, null);
        }

        public OutlineNode(OutlineElement element, int depth, OutlineNode parent) {
            this.element = element;
            this.depth = depth;
            // The constructor recursively builds nodes for all descendant elements, each one level
            // deeper, with this node as their parent.
            children = new ArrayList<>(element.getChildren().size());
            this.parent = parent;
            createChildren();
        }
        /**
         * A copy shares its children list and parent with the source but starts expanded, and it
         * compares equal to the source.
         */
        public OutlineNode(OutlineNode other) {
            element = other.element;
            depth = other.depth;
            children = other.children;
            parent = other.parent;
            hiddenCount = 0;
        }

        private void createChildren() {
            for (OutlineElement child : element.getChildren()) {
                children.add(new OutlineNode(child, depth + 1, this));
            }
        }

        @Override
        public final List<OutlineNode> getChildren() {
            return children;
        }

        @Override
        public final boolean isCollapsed() {
            return hiddenCount > 0;
        }

        @Override
        public final void setHiddenCount(int hiddenCount) {
            this.hiddenCount = hiddenCount;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            OutlineNode that = (OutlineNode) other;
            // Equality uses depth, element and the whole parent chain, not children or
            // hiddenCount, so copies and originals are interchangeable in lists and as map keys.
            return this.depth == that.depth &&
                    this.element.equals(that.element) &&
                    (this.parent != null ? this.parent.equals(that.parent) : that.parent == null);
        }

        @Override
        public final int hashCode() {
            // Hashes the same fields that equals compares, walking up the parent chain.
            int result = depth;
            result = 31 * result + element.hashCode();
            result = 31 * result + (parent != null ? parent.hashCode() : 0);
            return result;
        }
    }

    /**
     * Looks up a row's child views once per inflated layout.
     */
    public static final class OutlineViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView pageLabelView;
        public LinearLayout container;
        public ImageView expandIcon;

        public OutlineViewHolder(View view, int tintColor) {
            super(view);
            rootView = view;
            titleView = view.findViewById(R.id.pspdf__outline_text);
            pageLabelView = view.findViewById(R.id.pspdf__outline_page_number);
            container = view.findViewById(R.id.pspdf__outline_bookmark_item_container);
            expandIcon = view.findViewById(R.id.pspdf__outline_expand_group);
            expandIcon.setBackgroundColor(Color.TRANSPARENT);
            // A zero tint keeps the icon's drawable as inflated.
            if (tintColor != 0) {
                expandIcon.setImageDrawable(DimensionUtils.tintDrawable(expandIcon.getDrawable(), tintColor));
            }
        }

        /**
         * The indent is applied as left padding of the whole row, and the other paddings are set
         * to zero.
         */
        public final void setIndent(int indent) {
            rootView.setPadding(indent, 0, 0, 0);
        }
    }
}
