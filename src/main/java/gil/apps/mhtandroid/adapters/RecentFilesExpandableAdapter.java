/*
 * Feeds an expandable list in which each group is one header Date and each child is a
 * RecentFileModel whose todayStr equals that Date formatted with dayKeyFormat. Children are not
 * stored per group: getChild and getChildrenCount rescan the whole recentFilesLst on every call.
 * Both skip null models and empty day keys, so the count and the lookup agree only while the two
 * lists stay unchanged. Group ids are the Date's millis and child ids are the model's timeStamp,
 * with 0 when a position has no entry. The Activity supplies the layout inflater for both row
 * kinds.
 */
package gil.apps.mhtandroid.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.common.Utils;
import gil.apps.mhtandroid.model.RecentFileModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecentFilesExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<Date> headers = null;
    private ArrayList<RecentFileModel> recentFilesLst = null;
    private Activity activity;

    // Day key format compared against RecentFileModel.todayStr to group files by day
    SimpleDateFormat dayKeyFormat = new SimpleDateFormat("dd-MM-yyyy");


    public RecentFilesExpandableAdapter(Activity activity,
                                        ArrayList<Date> headers, ArrayList<RecentFileModel> recentFilesLst
    ) {
        this.headers = headers;
        this.recentFilesLst = recentFilesLst;
        this.activity = activity;
    }

    /**
     * Builds the day's matching sublist in recentFilesLst order and indexes into it; an
     * out-of-range group or child position throws inside the try and yields null instead, so
     * callers must check for null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        try {
            ArrayList<RecentFileModel> subLst = new ArrayList<>();
            Date d = headers.get(groupPosition);
            for (RecentFileModel model : recentFilesLst) {
                if (model == null || Utils.isNullOrEmpty(model.todayStr)) {
                    continue;
                }
                if (dayKeyFormat.format(d).equals(model.todayStr)) {
                    subLst.add(model);
                }
            }
            return subLst.get(childPosition);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The file's timeStamp is the child id, so two files with the same timestamp share an id;
     * hasStableIds reports false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        RecentFileModel b = (RecentFileModel) getChild(groupPosition, childPosition);
        if (b == null) {
            return 0;
        }
        return b.timeStamp;
    }

    private class ViewHChild {
        LinearLayout parentLayout;
        LinearLayout additionalDataLayout;
        TextView docTypeView;
        TextView docNoView;
        TextView timeStampView;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHChild holder;
        final RecentFileModel b = (RecentFileModel) getChild(groupPosition, childPosition);
        // Views are looked up once and cached in a ViewHChild set as the tag, so recycled rows
        // read them back from the tag instead of searching again.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.adapter_recent_files_row, null);
            holder = new ViewHChild();
            holder.docTypeView = convertView.findViewById(R.id.lblDocType);
            holder.docNoView = convertView.findViewById(R.id.lblDocNo);
            holder.timeStampView = convertView.findViewById(R.id.lblTimeStamp);
            holder.parentLayout = convertView.findViewById(R.id.linearParent);
            holder.additionalDataLayout = convertView.findViewById(R.id.linearAdditionalData);

            convertView.setTag(holder);
        } else {
            holder = (ViewHChild) convertView.getTag();
        }
        // With no matching child the row goes back without its text written, so a recycled row
        // keeps the text it last showed.
        if (b == null) {
            return convertView;
        }

        // Only the file name is written into the row.
        holder.docNoView.setText(Utils.getObjectDispStrEmpty(b.fileName));


        return convertView;
    }

    /**
     * Counts with the same null, empty-key and day-key test as getChild, so for each index below
     * this count getChild finds a child.
     */
    public int getChildrenCount(int groupPosition) {
        Date group = (Date) getGroup(groupPosition);
        if (group == null) {
            return 0;
        }
        int cnt = 0;
        for (RecentFileModel model : recentFilesLst) {
            if (model == null || Utils.isNullOrEmpty(model.todayStr)) {
                continue;
            }
            if (dayKeyFormat.format(group).equals(model.todayStr)) {
                cnt = cnt + 1;
            }
        }
        return cnt;
    }

    /**
     * Returns null for a null or empty header list and for a position equal to its size; any other
     * bad index is caught, logged and also gives null.
     */
    public Object getGroup(int groupPosition) {
        if (Utils.isNullOrEmpty(headers)) {
            return null;
        }
        if (groupPosition == headers.size()) {
            return null;
        }
        Date d;
        try {
            d = headers.get(groupPosition);
        } catch (Exception ex) {
            d = null;
            ex.printStackTrace();
        }
        return d;
    }

    public int getGroupCount() {
        if (Utils.isNullOrEmpty(headers)) {
            return 0;
        }
        return headers.size();
    }


    /**
     * The header Date's epoch millis is the group id, or 0 for a missing group.
     */
    public long getGroupId(int groupPosition) {
        Date d = (Date) getGroup(groupPosition);
        if (d == null) {
            return 0;
        }
        return d.getTime();
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Date dateHeader = (Date) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_recent_files_header_row, null);
        }
        TextView lblHeader = convertView
                .findViewById(R.id.lblTimeStamp);
        // Header text uses the default locale's date format, which is separate from the
        // dayKeyFormat pattern used for matching.
        DateFormat df = SimpleDateFormat.getDateInstance();

        // A missing group shows a fixed dash placeholder instead of a date.
        lblHeader.setText(dateHeader == null ? "--/--/--" : df.format(dateHeader));
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
