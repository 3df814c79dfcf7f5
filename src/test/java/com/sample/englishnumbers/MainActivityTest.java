/*
 * Drives MainActivity under Robolectric through its own views. Each test gets a newly set-up
 * activity, types into the number field, clicks the arrow or a button found by its label, and then
 * reads back the result text, the clipboard, toasts, logs and the shadow of the activity's
 * text-to-speech engine. The helpers all use the activity and controller made in setUp, so they
 * only work after it has run. The expected strings pin the converter's exact wording, its spacing
 * included, and how empty, all-zero and ten-or-more-digit entries are handled.
 */
package com.sample.englishnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so its views, action bar,
		// engine and ad banner all exist before any test touches them.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private TextView view(int id) {
		return (TextView) activity.findViewById(id);
	}

	// Types the digits, taps the arrow and returns what the result shows.
	private String convert(String digits) {
		view(R.id.input_number).setText(digits);
		activity.findViewById(R.id.arrow_down).performClick();
		return view(R.id.rezult).getText().toString();
	}

	// Taps the layout's button that bears this word.
	private void tap(String word) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case, and
		// the first match is taken; if nothing matches, get(0) throws IndexOutOfBoundsException.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private ShadowTextToSpeech engine() {
		// Reads the activity's tts field directly, so whatever engine that field holds at call
		// time is the one inspected.
		return shadowOf(activity.tts);
	}

	private CharSequence clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
	}

	@Test
	public void startShowsActionBarViewsAndStartsEngine() {
		ActionBar bar = activity.getSupportActionBar();
		assertTrue(bar.isShowing());
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
		assertEquals("", view(R.id.input_number).getText().toString());
		assertEquals("", view(R.id.rezult).getText().toString());
		// The activity registers itself as the engine's init listener, which is why later tests
		// can call onInit on it by hand.
		assertSame(activity, engine().getOnInitListener());
	}

	@Test
	public void convertStripsLeadingZerosAndWritesWords() {
		assertEquals("forty-two", convert("0042"));
		// "0042" is rewritten as "42" in the field itself, not only in the words shown.
		assertEquals("42", view(R.id.input_number).getText().toString());
	}

	@Test
	public void emptyEntryHidesKeyboardClearsResultAndFlashesRed() {
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(view(R.id.input_number), 0);
		// Converting "7" first fills the result, so the next call has to clear text that is really
		// there.
		convert("7");
		// "000" loses all its zeros and becomes empty, which takes the empty-entry path.
		assertEquals("", convert("000"));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertEquals(Color.RED, ((ColorDrawable) view(R.id.input_number).getBackground()).getColor());
		// Moving the paused main looper on by 100 ms runs the posted change back to white, so that
		// reset is due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Color.WHITE, ((ColorDrawable) view(R.id.input_number).getBackground()).getColor());
	}

	@Test
	public void copyPutsResultOnClipboardWithToast() {
		convert("1005");
		tap("Copy");
		assertEquals("one thousand and five", clipboard().toString());
		assertEquals("Текст скопирован в буфер обмена", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearEmptiesField() {
		view(R.id.input_number).setText("12");
		tap("Clear");
		assertEquals("", view(R.id.input_number).getText().toString());
	}

	@Test
	public void speakSpeaksResultFlushingQueue() {
		convert("300");
		tap("Speak");
		assertEquals("three hundred ", engine().getLastSpokenText());
		// QUEUE_FLUSH means any speech still queued is dropped in favour of this text.
		assertEquals(TextToSpeech.QUEUE_FLUSH, engine().getQueueMode());
	}

	@Test
	public void speakShowsExceptionAsToast() {
		convert("5");
		// With no engine, speaking throws, and the activity shows the exception's text, which
		// begins with its class name, in a toast instead of crashing.
		activity.tts = null;
		tap("Speak");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
	}

	@Test
	public void copyAndSpeakDoNothingWhileResultEmpty() {
		tap("Copy");
		tap("Speak");
		// An empty result is never copied or spoken, so the clipboard stays unset and no toast
		// appears.
		assertNull(clipboard());
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(engine().getLastSpokenText());
	}

	@Test
	public void engineReadyWithUsEnglishSpeaksShownResult() {
		// The shadow reports a language as available only once it is registered here; the next
		// test leaves it out to reach the unsupported branch.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		convert("11");
		// onInit is called by hand, and on success the engine reads out the result that is already
		// on screen, here "eleven".
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.US, engine().getCurrentLanguage());
		assertEquals("eleven", engine().getLastSpokenText());
	}

	@Test
	public void engineWithoutUsEnglishOrFailedInitDoesNotSpeak() {
		convert("11");
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		engine().getOnInitListener().onInit(TextToSpeech.ERROR);
		assertNull(engine().getLastSpokenText());
		// The log entries are checked in the order they were written: first the unsupported
		// language from the SUCCESS call, then the ERROR call.
		assertEquals("This Language is not supported", ShadowLog.getLogsForTag("TTS").get(0).msg);
		assertEquals("Initilization Failed!", ShadowLog.getLogsForTag("TTS").get(1).msg);
	}

	@Test
	public void adBannerShownOnceLoadedAndHiddenWhenClosed() {
		View banner = activity.findViewById(R.id.adView);
		// The banner is already visible, so the onAdLoaded call posted by the stub's loadAd has
		// run by the time setup returns.
		assertEquals(View.VISIBLE, banner.getVisibility());
		// In the stub a tap stands for closing the ad, and the activity reacts by hiding the
		// banner.
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void destroyStopsAndShutsDownEngine() {
		convert("5");
		tap("Speak");
		ShadowTextToSpeech engine = engine();
		assertFalse(engine.isStopped());
		controller.destroy();
		// Destroying the activity both stops any speech in progress and shuts the engine down.
		assertTrue(engine.isStopped());
		assertTrue(engine.isShutdown());
	}

	@Test
	public void writesOneToNineDigits() {
		assertEquals("seven", convert("7"));
		assertEquals("seventeen", convert("17"));
		assertEquals("forty", convert("40"));
		assertEquals("three hundred and forty-two", convert("342"));
		assertEquals("one thousand two hundred and thirty-four", convert("1234"));
		assertEquals("twelve thousand", convert("12000"));
		assertEquals("one hundred and twenty-three thousand four hundred and fifty-six", convert("123456"));
		assertEquals("one million", convert("1000000"));
		assertEquals("twelve million three hundred and forty-five thousand six hundred and seventy-eight", convert("12345678"));
		assertEquals("one hundred and twenty-three million four hundred and fifty-six thousand seven hundred and eighty-nine", convert("123456789"));
	}

	@Test
	public void andFollowsHundredOrThousand() {
		assertEquals("three hundred and five", convert("305"));
		assertEquals("three hundred and seventeen", convert("317"));
		assertEquals("three hundred and forty", convert("340"));
		// "and" goes before a last group under one hundred when a thousand or hundred comes before
		// it, so 1042 gives "one thousand and forty-two".
		assertEquals("one thousand and forty-two", convert("1042"));
		assertEquals("twelve thousand and five", convert("12005"));
		assertEquals("one million two thousand and five", convert("1002005"));
	}

	@Test
	public void thousandsGroupOf000InMillionsDropsThousand() {
		// These strings match the converter's output character for character, including the double
		// space where an all-zero thousands group drops its word and the trailing space after a
		// bare hundred.
		assertEquals("five million  three hundred ", convert("5000300"));
		assertEquals("twelve million  and forty-two", convert("12000042"));
		assertEquals("one hundred and twenty-three million  and five", convert("123000005"));
	}

	@Test
	public void tenOrMoreDigitsLeaveLastResult() {
		convert("42");
		// Ten digits are refused: the field keeps what was typed and the result keeps the last
		// conversion.
		assertEquals("forty-two", convert("1234567890"));
		assertEquals("1234567890", view(R.id.input_number).getText().toString());
		assertEquals("forty-two", convert("12345678901"));
	}
}
