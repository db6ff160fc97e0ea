/*
 * Looks up the icon, label, size, file name and date views of one list item once. It also carries
 * the per-row state the adapter sets: the bound ApkInfo, its position, the pending icon task and
 * an ActionMenu.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.solvenex.android.shareapps.R;

public class ApkViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public ApkInfo apk;
    public TextView label, size, fileName;
    public ImageView icon;
    /**
     * Kept so a later attach can cancel a load still pending for this holder.
     */
    public LoadIconTask iconTask;
    public int position;
    public ActionMenu menu;

    public ApkViewHolder(View itemView, View.OnCreateContextMenuListener menuListener) {
        super(itemView);

        if (menuListener != null) {
            itemView.setOnCreateContextMenuListener(menuListener);
        }

        icon = (ImageView) itemView.findViewById(R.id.icon);
        label = (TextView) itemView.findViewById(R.id.label);
        size = (TextView) itemView.findViewById(R.id.size);
        fileName = (TextView) itemView.findViewById(R.id.file_name);
        date = (TextView) itemView.findViewById(R.id.date);
        menu = new ActionMenu();
    }
}
