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

    DecimalFormat sizeFormat;

    {
        sizeFormat = new DecimalFormat("#.###");
    }

    private Context context;
    private int layoutId;
    private List files;

    public FileAdapter(Context context, List objects) {
        super(context, R.layout.file_view, objects);
        this.context = context;
        this.layoutId = R.layout.file_view;
        this.files = objects;
    }

    public final FileItem getFileItem(int position) {
        return (FileItem) this.files.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return this.getFileItem(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; inflation happens only when none is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.
                    getSystemService("layout_inflater");
            convertView = inflater.inflate(this.layoutId, null);
        }

        FileItem aItem = (FileItem) this.files.get(position);
        if (aItem != null) {

            TextView t1 = (TextView) convertView.findViewById(R.id.TextView01);
            TextView t2 = (TextView) convertView.findViewById(R.id.TextView02);
            TextView t3 = (TextView) convertView.findViewById(R.id.TextViewDate);
            ImageView iv = (ImageView) convertView.findViewById(R.id.fd_Icon1);
            // Image files show the decoded file itself; other types show a drawable looked up by
            // the item's icon name.
            if (
                    FileType.fromExtension(aItem.getExtension()) ==
                            FileType.IMAGE) {
                // Decoded at about the icon's width: full-size photos in every row would run
                // out of memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(aItem.getPath(), options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = Math.max(options.outWidth, options.outHeight) / iv.getLayoutParams().width;
                Bitmap bm = BitmapFactory.decodeFile(aItem.getPath(), options);
                iv.setImageBitmap(bm);
            } else {
                String uri1 = "drawable/" + aItem.getIconName();
                int imageResource = context.getResources().getIdentifier(uri1, null, context.getPackageName());
                Drawable image = context.getResources().getDrawable(imageResource);
                iv.setImageDrawable(image);
            }
            t1.setText(aItem.getName());

            if (aItem.isFile()) {
                // Bytes times 1000, integer-divided by 1048576, then divided by 1000. For example,
                // 2097152 bytes gives 2097152000 / 1048576 = 2000, then 2.0, shown as "2 Mb".
                // Sizes under 1049 bytes give 0.
                long s = aItem.getSize() * 1000L;
                long mb = (long) (1048576);
                long resultInByte1 = s / mb;
                float resultInKb1 = (float) resultInByte1 / 1000;
                String sizeText = String.valueOf(sizeFormat.format(resultInKb1));
                t2.setText(sizeText + " Mb");
            } else {
                // Non-files show their description instead of a size.
                t2.setText(aItem.getDescription());
            }

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm");
            String dateString = sdf.format(aItem.getDate());
            t3.setText(dateString);
        }

        return convertView;
    }
}
