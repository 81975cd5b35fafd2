/*
 * List adapter that renders each FileItem into a file_view row. A row shows an icon, the name, a
 * size in megabytes for files or a description otherwise, and the modification date. Image files
 * get a downscaled bitmap of the file itself as the icon; other items get a drawable looked up by
 * the item's icon name. Rows are inflated only when no recycled view is passed in, and getItem
 * returns the FileItem at that position in the constructor's list.
 */
package acr.browser.lightning.explorer;

import acr.browser.lightning.util.FileType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.browser.fast.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public final class FileAdapter extends ArrayAdapter {

    /**
     * Formats up to three decimals and drops trailing zeros, so 1.5 renders as "1.5" and 2.0 as
     * "2".
     */
    DecimalFormat sizeFormat;

    {
        sizeFormat = new DecimalFormat("#.###");
    }

    private Context context;
    private int layoutId;
    /**
     * The same list reference that ArrayAdapter holds, so positions here match getCount and
     * in-place edits show after notifyDataSetChanged.
     */
    private List files;

    public FileAdapter(Context context, List objects) {
        super(context, R.layout.file_view, objects);
        this.context = context;
        this.layoutId = R.layout.file_view;
        this.files = objects;
    }

    /**
     * Casts without checking, and throws IndexOutOfBoundsException for a position outside the
     * list.
     */
    public final FileItem getFileItem(int position) {
        return (FileItem) this.files.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return this.getFileItem(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already hold the inflated layout; only a null convertView needs inflation.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutId, null);
        }

        FileItem item = (FileItem) this.files.get(position);
        // A null entry returns the recycled row unchanged, still showing its previous contents.
        if (item != null) {

            TextView nameView = (TextView) convertView.findViewById(R.id.TextView01);
            TextView sizeView = (TextView) convertView.findViewById(R.id.TextView02);
            TextView dateView = (TextView) convertView.findViewById(R.id.TextViewDate);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.fd_Icon1);
            if (
                    FileType.fromExtension(item.getExtension()) ==
                            FileType.IMAGE) {
                // Decoded at about the icon's width: full-size photos in every row would run
                // out of memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only reads the dimensions into outWidth and outHeight, allocating
                // no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.getPath(), options);
                options.inJustDecodeBounds = false;
                // The sample size is the larger side divided by the icon's layout width. For
                // example, a 4000x3000 photo and a 100 px icon give 40, which the decoder rounds
                // down to a power of two, 32.
                options.inSampleSize = Math.max(options.outWidth, options.outHeight) / iconView.getLayoutParams().width;
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), options);
                iconView.setImageBitmap(bitmap);
            } else {
                // The drawable is resolved by name at runtime; an unknown name gives id 0, and
                // getDrawable then throws.
                String resourceName = "drawable/" + item.getIconName();
                int imageResource = context.getResources().getIdentifier(resourceName, null, context.getPackageName());
                Drawable image = context.getResources().getDrawable(imageResource);
                iconView.setImageDrawable(image);
            }
            nameView.setText(item.getName());

            if (item.isFile()) {
                // Integer math truncates to thousandths of a MiB before formatting. For example,
                // 1,572,864 bytes gives 1500, then 1.5, shown as "1.5 Mb"; files under 1049 bytes
                // show "0 Mb".
                long thousandthsOfMb = item.getSize() * 1000L / 1048576;
                float sizeInMb = (float) thousandthsOfMb / 1000;
                sizeView.setText(sizeFormat.format(sizeInMb) + " Mb");
            } else {
                sizeView.setText(item.getDescription());
            }

            // Month, day, two-digit year and 24-hour time, in the default locale and time zone; a
            // new formatter is built for each row.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm");
            String dateString = sdf.format(item.getDate());
            dateView.setText(dateString);
        }

        return convertView;
    }
}
