/*
 * Performs one scripted session. The engine's init is fired by hand before typing, so the speech
 * path is ready when the arrow is clicked. The main looper is idled afterwards so that posted work
 * runs before printing and drawing.
 */
package com.sample.englishnumbers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start: Robolectric hosts MainActivity as Android would when a user opens the app. This plays
// the speech engine and the user: it types -Dnumber, taps the arrow, prints the field and the
// result, and saves the window to target/start.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		TextView field = (TextView) activity.findViewById(R.id.input_number);
		// An unset property leaves the field empty, which drives the empty-entry path.
		field.setText(System.getProperty("number", ""));
		activity.findViewById(R.id.arrow_down).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("input_number: " + field.getText());
		System.out.println("rezult: " + ((TextView) activity.findViewById(R.id.rezult)).getText());
		View window = activity.getWindow().getDecorView();
		// The decor view's size comes from the layout pass done during setup; a zero width or
		// height would make createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start.png");
	}
}
