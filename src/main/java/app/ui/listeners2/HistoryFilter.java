/*
 * Filters the history adapter's items by scan format. performFiltering, which Filter runs off the
 * UI thread, handles three cases. An empty constraint returns the adapter's own list. "All
 * Scanned" returns copies of every item. Any other constraint returns copies of the items whose
 * format equals it. publishResults then runs on the UI thread: it clears the activity's selection,
 * shows the result count and either swaps the results into the adapter or empties the list when
 * nothing matched.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Filter;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

import app.common.HistoryItem;

import java.util.ArrayList;

public class HistoryFilter extends Filter {
    /**
     * The adapter whose historyItems and allItems this filter reads and replaces directly.
     */
    private final HistoryActivity.HistoryAdapter adapter;

    public HistoryFilter(HistoryActivity.HistoryAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        System.out.println("here is the final 0432 "+constraint);
        FilterResults oReturn = new FilterResults();
        final ArrayList<HistoryItem> results = new ArrayList<>();
        // No constraint: every item is kept
        if (constraint == null || constraint.length() == 0){
            System.out.println("here is the final 0432  if ");
            // The values are the adapter's own list object, not a copy, so publishResults assigns
            // that same list back.
            oReturn.count = adapter.historyItems.size();
            oReturn.values = adapter.historyItems;
            return oReturn;
        }
        // Matching is exact and case-sensitive: a constraint "abc" does not match an item whose
        // format is "ABC".
        String filterString = constraint.toString();

        HistoryItem filterableString;
        for (int counter=0;counter< adapter.historyItems.size();counter++)
        {

            if(adapter.historyItems.get(counter).format.equals(filterString)){
                // Each match is copied field by field into a new HistoryItem, so the result holds
                // separate objects from the adapter's entries.
                filterableString = new HistoryItem();

                filterableString.id = adapter.historyItems.get(counter).id;
                filterableString.uri = adapter.historyItems.get(counter).uri;
                filterableString.content = adapter.historyItems.get(counter).content;
                filterableString.time = adapter.historyItems.get(counter).time;
                filterableString.format = adapter.historyItems.get(counter).format;
                filterableString.title = adapter.historyItems.get(counter).title;
                filterableString.edit = adapter.historyItems.get(counter).edit;
                filterableString.type = adapter.historyItems.get(counter).type;
                filterableString.path = adapter.historyItems.get(counter).path;
                results.add(filterableString);

            }else  if("All Scanned".equals(filterString)){
                // "All Scanned" keeps every item, copied the same way; five items give a result
                // count of 5.
                filterableString = new HistoryItem();

                filterableString.id = adapter.historyItems.get(counter).id;
                filterableString.uri = adapter.historyItems.get(counter).uri;
                filterableString.content = adapter.historyItems.get(counter).content;
                filterableString.time = adapter.historyItems.get(counter).time;
                filterableString.format = adapter.historyItems.get(counter).format;
                filterableString.title = adapter.historyItems.get(counter).title;
                filterableString.edit = adapter.historyItems.get(counter).edit;
                filterableString.type = adapter.historyItems.get(counter).type;
                filterableString.path = adapter.historyItems.get(counter).path;
                results.add(filterableString);
                System.out.println("here is the final data "+results.size());
            }

        }
        // A non-empty constraint always yields a new list, which may be empty. A count of 0 sends
        // publishResults to its clearing branch.
        oReturn.count = results.size();
        oReturn.values = results;
        System.out.println("here is the final data "+results.size());
        return oReturn;

    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        System.out.println("constraint "+constraint);
        System.out.println("here if the final result value "+results.values);
        System.out.println("here is final  result count "+results.count);

        // Clearing the selection matters because the new list can put different items at the
        // positions the selected set holds as strings.
        adapter.activity.titleView.setVisibility(View.VISIBLE);

        HistoryActivity.getSelectedItems(adapter.activity).clear();
        // The bare number is shown, for example "3", not the "N selected" text used while
        // selecting.
        adapter.activity.count.setText(results.count+"");
        System.out.println("here is the final count "+results.count);


        if (results.values!=null && results.count>0){
            // The cast is unchecked because FilterResults.values is typed Object; both paths of
            // performFiltering put an ArrayList<HistoryItem> there.
            adapter.historyItems = (ArrayList<HistoryItem>) results.values;
            // allItems is appended to, keeping what it already held.
            adapter.allItems.addAll(adapter.historyItems);
            adapter.resetItems(adapter.historyItems);
        }
        else {
            // With no match, historyItems was not reassigned, so this empties the adapter's
            // current list in place. HistorySpinnerListener calls resetItems with the activity's
            // list before each filter.
            adapter.historyItems.clear();
            adapter.notifyDataSetChanged();
            System.out.println("here is the final count array "+adapter.historyItems.size());
        }
    }
}
