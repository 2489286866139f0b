/*
 * Backs a StickyListHeaders list of RecentFileModel rows, showing each row's mhtFileName under a
 * header for its day. Every read goes through lstFiltered, a separate copy of lst made at
 * construction, so lst stays whole while lstFiltered is narrowed. Header ids come from each item's
 * timeStamp passed through UtilsCalendar's zero-time helper. The library puts adjacent rows with
 * equal header ids under one header.
 */
package gil.apps.mhtandroid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.activities.BaseActivity;
import gil.apps.mhtandroid.common.Utils;
import gil.apps.mhtandroid.common.UtilsCalendar;
import gil.apps.mhtandroid.model.RecentFileModel;

import java.util.ArrayList;
import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class StickyAdapterMht extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;

    BaseActivity activity;
    public ArrayList<RecentFileModel> lst;
    public ArrayList<RecentFileModel> lstFiltered;


    public StickyAdapterMht(BaseActivity activity, ArrayList<RecentFileModel> lst) {
        inflater = LayoutInflater.from(activity);
        this.lst = lst;
        // A copy, so removing entries from lstFiltered leaves lst intact; a null lst leaves
        // lstFiltered null as well.
        this.lstFiltered = lst == null ? null : new ArrayList<>(lst);
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return lstFiltered.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Null entries get header id 0.
        RecentFileModel b = lstFiltered.get(position);
        if (b == null) {
            return 0;
        }
        Calendar c = UtilsCalendar.longToCal(b.timeStamp);
        c = UtilsCalendar.returnZeroTimeCalendar(c);
        long ret = c.getTimeInMillis();
        return ret;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.mht_sticky_header_row, parent, false);
            headerViewHolder.headerView = convertView.findViewById(R.id.lblHeader);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // header text is the day of the item's timestamp
        long headerId = getHeaderId(position);
        // The header id is turned back into a Calendar, so the header text and the grouping come
        // from the same value; it is shown with the activity's dateFormat.
        Calendar cal = UtilsCalendar.longToCal(headerId);
        headerViewHolder.headerView.setText(UtilsCalendar.displayCalendarString(cal, activity.dateFormat));

        return convertView;
    }

    @Override
    public RecentFileModel getItem(int position) {
        return lstFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the file's timeStamp, or 0 for a null entry.
        RecentFileModel b = lstFiltered.get(position);
        if (b == null) {
            return 0;
        }
        return b.timeStamp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated against the parent for layout params but not attached, and the
            // TextView is cached in the tag for recycling.
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mht_sticky_row, parent, false);
            holder.fileNameView = convertView.findViewById(R.id.lblFileName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecentFileModel m = getItem(position);
        holder.fileNameView.setText(Utils.getObjectDispStr(m.mhtFileName));
        return convertView;
    }

    class HeaderViewHolder {
        TextView headerView;
    }

    class ViewHolder {
        TextView fileNameView;
    }
}
