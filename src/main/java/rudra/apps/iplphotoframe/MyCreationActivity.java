/*
 * Shows each JPEG in the creations folder as one grid cell holding the decoded image.
 */
package rudra.apps.iplphotoframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // One cell for each creation that MainActivity saved, showing the image itself.
        File[] creations = MainActivity.getCreationsFolder(this).listFiles((folder, name) -> name.endsWith(".jpg"));
        GridView creationGrid = findViewById(R.id.gv_creations);
        // Resource 0 is never inflated, since getView below builds its own ImageView cells.
        creationGrid.setAdapter(new ArrayAdapter<File>(this, 0, creations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is; only a fresh cell needs a new ImageView.
                ImageView cell = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Each cell fills its column and is 300 pixels tall, with the image cropped to
                // fill it.
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each bind decodes the whole file again at full size, and no bitmap is kept
                // between binds.
                cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return cell;
            }
        });
    }
}
