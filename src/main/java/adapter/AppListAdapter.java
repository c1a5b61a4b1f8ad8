/*
 * Adapts a list of AppItem to single-line cells from the platform's simple_list_item_1 layout,
 * each showing the item's name rather than its toString.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.AppItem;

public class AppListAdapter extends ArrayAdapter<AppItem> {

    public AppListAdapter(Context context, ArrayList<AppItem> appItems) {
        super(context, android.R.layout.simple_list_item_1, appItems);
    }

    // Each cell shows the app's name.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because that layout's root is a TextView.
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setText(getItem(position).getAppName());
        return cell;
    }
}
