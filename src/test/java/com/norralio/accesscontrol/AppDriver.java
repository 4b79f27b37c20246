/*
 * Drives the app under Robolectric as both the user and the operating system. Activities live in
 * stack as ActivityControllers; launch pushes one, and pump, called in every round of settle,
 * turns intents the app started into new controllers or service instances and tears down finishing
 * activities. tap, type, back and tapRow act on views found by resource id name and then settle,
 * so callers see the app after it has reacted; toasts and describe read back what a user would
 * see.
 */
package com.norralio.accesscontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric, shared by the tests and TerminalHost: it starts the stub
 * server, launches the activities and services the app starts, finishes the ones it finishes,
 * lets the main looper and the network threads run, and taps, types and reads screens by id name.
 */
public class AppDriver {
	public final Application app = RuntimeEnvironment.getApplication();
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Intents with no component, one line each as action, data and extras, kept until describe
	 * reports and clears them.
	 */
	public final List<String> outside = new ArrayList<>();
	/**
	 * Number of toasts already reported by toasts, so each one is returned once.
	 */
	private int toastsSeen;

	/** Starts the stub server once for this JVM; the app reads its address from the setting. */
	public static String startServer() {
		return stubserver.AccessServer.start(Integer.getInteger("stubserver.port", 18207));
	}

	public AppDriver() {
		// the device clock follows the real one, so "today" is today
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// screens of an earlier run in this JVM are gone
		com.norralio.accesscontrol.helper.ActivityStack.getInstance().finishAll();
		// the phone has a ringtone it can play at an audible ring volume
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	public <T extends Activity> T launch(Class<T> cls) {
		return launch(new Intent(app, cls), cls);
	}

	<T extends Activity> T launch(Intent intent, Class<T> cls) {
		// The current top is paused and stopped first unless it is finishing, since pump destroys
		// finishing activities itself; setup() then takes the new one through create, start and
		// resume.
		if (!stack.isEmpty() && !top().isFinishing())
			stack.get(stack.size() - 1).pause().stop();
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(controller);
		return controller.get();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Starts what the app started and drops what it finished; true when anything changed. */
	@SuppressWarnings("unchecked")
	boolean pump() throws ClassNotFoundException {
		boolean changed = false;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			changed = true;
			if (next.getComponent() == null) {
				outside.add(next.getAction() + " " + next.getDataString() + " " + next.getExtras());
				continue;
			}
			launch(next, (Class<Activity>) Class.forName(next.getComponent().getClassName()));
		}
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			changed = true;
			Class<Service> cls = (Class<Service>) Class.forName(next.getComponent().getClassName());
			// A service gets onCreate and a single onStartCommand with flags 0 and start id 1.
			Robolectric.buildService(cls, next).create().startCommand(0, 1);
		}
		// Walks from the top down so that removing an entry does not shift the ones still to be
		// checked; when the visible activity goes, the one below is restarted and resumed, as
		// returning to it would do.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				ActivityController<? extends Activity> gone = stack.remove(i);
				gone.pause().stop().destroy();
				if (wasTop && !stack.isEmpty())
					stack.get(stack.size() - 1).restart().resume();
				changed = true;
			}
		}
		return changed;
	}

	/** Lets the app run for about the given real time, advancing its clock alike. */
	public void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		try {
			// Each round runs 50 ms of main-looper time, applies what the app started or finished,
			// then sleeps 20 ms of real time so network threads can deliver; a 300 ms settle
			// therefore makes at most about 15 rounds.
			do {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				pump();
				Thread.sleep(20);
			} while (System.currentTimeMillis() < end);
			// A last idle runs everything already due, including posts made by the final pump.
			shadowOf(Looper.getMainLooper()).idle();
			pump();
		} catch (Exception e) {
			// Wraps the checked ClassNotFoundException and InterruptedException so callers need
			// not declare them.
			throw new RuntimeException(e);
		}
	}

	/** Settles until the condition holds or the time is up; returns the condition. */
	public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		// The condition is checked before any settling, so one that already holds returns at once;
		// the deadline is checked only after a false result.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			settle(60);
		}
		return true;
	}

	List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				shown.add(d);
		return shown;
	}

	/** The view with this id name in the newest open dialog, else on the top screen. */
	public View find(String idName) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		// Framework ids, such as those in platform dialogs, are tried when the app has no resource
		// of this name.
		if (id == 0)
			id = app.getResources().getIdentifier(idName, "id", "android");
		List<Dialog> shown = dialogs();
		// Newest dialog first, and only views actually shown, so a dismissed dialog's view is not
		// found; the activity fallback has no visibility check.
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).getWindow().getDecorView().findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		Activity top = top();
		return top == null ? null : top.getWindow().getDecorView().findViewById(id);
	}

	View need(String idName) {
		View v = find(idName);
		if (v == null)
			throw new IllegalArgumentException("no view " + idName);
		return v;
	}

	public void tap(String idName) {
		need(idName).performClick();
		settle(300);
	}

	/** Taps row `position` of the list with this id name (or of the first list inside that view). */
	public void tapRow(String idName, int position) {
		AdapterView<?> list = firstList(need(idName));
		// A fresh row is built from the adapter with no convertView, so the click carries the
		// adapter's view, not the one on screen.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle(300);
	}

	private AdapterView<?> firstList(View v) {
		if (v instanceof AdapterView)
			return (AdapterView<?>) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> list = firstList(((ViewGroup) v).getChildAt(i));
			if (list != null)
				return list;
		}
		return null;
	}

	public void type(String idName, String text) {
		((EditText) need(idName)).setText(text);
		settle(100);
	}

	public void back() {
		Activity top = top();
		// Sends a down and then an up event, so a key handler on either one sees the back press.
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(300);
	}

	/** New toasts since the last call. */
	public String toasts() {
		String text = "";
		// Several new toasts return only the latest text: with 2 shown and 1 seen, the latest
		// comes back and the next call returns empty.
		if (ShadowToast.shownToastCount() > toastsSeen && ShadowToast.getTextOfLatestToast() != null)
			text = ShadowToast.getTextOfLatestToast();
		toastsSeen = ShadowToast.shownToastCount();
		return text;
	}

	/** What the screen shows: the activity, its texts, what can be tapped or typed into, dialogs. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		Activity top = top();
		out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append('\n');
		if (top != null)
			walk(top.getWindow().getDecorView(), out, "  ");
		for (Dialog d : dialogs()) {
			out.append("-- dialog\n");
			walk(d.getWindow().getDecorView(), out, "  ");
		}
		String toast = toasts();
		if (!toast.isEmpty())
			out.append("-- toast: ").append(toast).append('\n');
		for (String o : outside)
			out.append("-- handed to another app: ").append(o).append('\n');
		// Cleared so each hand-off is reported only once.
		outside.clear();
		return out.toString();
	}

	private void walk(View v, StringBuilder out, String indent) {
		// A hidden view and its whole subtree are skipped; children keep the same indent, so the
		// output is a flat list.
		if (!v.isShown())
			return;
		String name = v.getId() > 0 ? idName(v.getId()) : null;
		boolean tappable = v.isClickable() || v instanceof EditText;
		if (v instanceof TextView || (name != null && tappable) || v instanceof AdapterView) {
			String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ')
					: v.getContentDescription() != null ? v.getContentDescription().toString() : "";
			if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null)
				text = "(" + ((EditText) v).getHint() + ")";
			if (v instanceof AdapterView)
				text = "[" + ((AdapterView<?>) v).getCount() + " rows]";
			// Lines end with <type name> for an EditText and with <tap name> for other tappable
			// named views and for lists.
			if (!text.isEmpty() || name != null)
				out.append(indent).append(text).append(name != null && (tappable || v instanceof AdapterView)
						? (v instanceof EditText ? "  <type " : "  <tap ") + name + ">" : "").append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out, indent);
	}

	private String idName(int id) {
		try {
			return app.getResources().getResourceEntryName(id);
		} catch (Exception e) {
			return null;
		}
	}
}
