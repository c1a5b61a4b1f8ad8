/*
 * Shows the photo whose file path arrives in the "Image Path" extra. When the save button is
 * tapped, it draws the frame drawable over a copy of the photo and writes the copy as a JPEG into
 * the folder MyCreationActivity reads. If the photo cannot be decoded, the activity toasts and
 * closes before any layout exists, so saveCreation only runs with a decoded photo.
 */
package rudra.apps.iplphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    /**
     * Set once in onCreate, and non-null whenever the save button exists.
     */
    private Bitmap photo;

    /** Creations are saved here, and MyCreationActivity lists this folder. */
    public static File getCreationsFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("Image Path");
        photo = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (photo == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
            // finish does not end onCreate, so without this return the layout would be set up for
            // a missing photo.
            return;
        }
        setContentView(R.layout.activity_main);
        ImageView photoView = findViewById(R.id.ivPhoto);
        photoView.setImageBitmap(photo);
        findViewById(R.id.btnSave).setOnClickListener(v -> saveCreation());
    }

    // Draws the photo and the frame over it into one bitmap and saves it as a JPEG.
    private void saveCreation() {
        Bitmap creation = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(creation);
        canvas.drawBitmap(photo, 0, 0, null);
        Drawable frame = ContextCompat.getDrawable(this, R.drawable.frame);
        // The creation has the photo's pixel size, and the frame is stretched over all of it: a 40
        // by 30 photo gives frame bounds of 0, 0, 40, 30.
        frame.setBounds(0, 0, creation.getWidth(), creation.getHeight());
        frame.draw(canvas);
        File file = new File(getCreationsFolder(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            creation.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "Saved to My Creation", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
        }
    }
}
