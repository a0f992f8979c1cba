/*
 * A photo viewer that steps through five drawables, car0 to car4, with previous and next buttons.
 * showPhoto is the only method that writes currentIndex, so the field always names the photo on
 * screen. The buttons only compute the neighbouring index and leave the choice of drawable to
 * showPhoto. Both ends wrap: next from 4 gives 5, which falls to the default and shows car0, and
 * previous from 0 gives -1, which is corrected to 4.
 */
package racers.car.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;

public class racerscardriverP extends AppCompatActivity {
    public ImageView photoView;
    public Button nextButton;
    public Button prevButton;

    /**
     * onCreate always starts at 0, so car0 is shown first, including after the activity is
     * recreated.
     */
    public int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racerscardriverphoto);
        photoView = findViewById(R.id.appImage);
        prevButton = findViewById(R.id.prevBtn);
        nextButton = findViewById(R.id.nextBtn);
        showPhoto(currentIndex);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = currentIndex - 1;
                // Wrap around to the last photo
                if (next < 0) {
                    // 4 is the highest case in showPhoto, so adding a photo means changing this
                    // number along with adding a new case.
                    next = 4;
                }
                showPhoto(next);

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound check here because showPhoto maps 5 to the default case,
                // car0.
                int next = currentIndex + 1;
                showPhoto(next);
            }
        });

    }

    // Indexes outside 1..4 fall back to the first photo
    public void showPhoto(int index) {
        switch (index) {
            case 1:
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.car1));
                currentIndex = 1;
                break;
            case 2:
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.car2));
                currentIndex = 2;
                break;
            case 3:
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.car3));
                currentIndex = 3;
                break;
            case 4:
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.car4));
                currentIndex = 4;
                break;
            default:
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.car0));
                currentIndex = 0;
                break;
        }
        // This logs the index after every change, including fallbacks to 0.
        Log.d("TEST", String.valueOf(currentIndex));
    }

}
