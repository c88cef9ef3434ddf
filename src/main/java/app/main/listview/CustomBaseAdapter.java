/*
 * Shows a list of RowItem as rows: each row is inflated from list_item and shows the item's
 * drawable in the icon view and its title in the title view. The list passed in is kept as given,
 * not copied, and each row's id is its position.
 */
package app.main.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratia.makemutecamera.R;

import java.util.List;

/**
 * Rows of the add-app list: each RowItem's icon and title in a list_item layout.
 */
public class CustomBaseAdapter extends BaseAdapter 
{
	Context context;
	List<RowItem> rowItems;

	public CustomBaseAdapter(Context context, List<RowItem> items) {
		this.context = context;
		this.rowItems = items;
	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row passed in by the list view is reused. Inflating with attach false leaves
		// adding the row to the list view itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		RowItem rowItem = rowItems.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(rowItem.getImageDrawable());
		((TextView) convertView.findViewById(R.id.title)).setText(rowItem.getTitle());
		return convertView;
	}
}
