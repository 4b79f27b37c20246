/*
 * Runs the app by hand: one JUnit method reads lines until end of input or quit, maps each line to
 * an AppDriver action, then settles 300 ms and prints the screen again with a prompt.
 */
package com.norralio.accesscontrol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start (not a test: surefire skips it by name). Starts the stub server and the launcher
 * activity under Robolectric, prints each screen and reads commands from standard input:
 * tap ID | row ID N | type ID TEXT | back | wait [SECONDS] | show | quit
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalHost {

	@Test
	public void run() throws Exception {
		System.out.println("stub server: " + AppDriver.startServer());
		AppDriver driver = new AppDriver();
		driver.launch(WelcomeActivity.class);
		driver.settle(500);
		System.out.print(driver.describe() + "> ");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			// Splitting into at most 3 words keeps the spaces in typed text: "type et_name Li Na"
			// types "Li Na".
			String[] words = line.trim().split("\\s+", 3);
			try {
				switch (words[0]) {
				case "tap":
					driver.tap(words[1]);
					break;
				case "row":
					driver.tapRow(words[1], Integer.parseInt(words[2]));
					break;
				case "type":
					driver.type(words[1], words.length > 2 ? words[2] : "");
					break;
				case "back":
					driver.back();
					break;
				case "wait":
					// Seconds may be fractional: wait 1.5 settles 1500 ms, and a bare wait settles
					// 2000 ms.
					driver.settle(words.length > 1 ? (long) (Double.parseDouble(words[1]) * 1000) : 2000);
					break;
				case "quit":
					return;
				case "show":
				// An empty line splits into one empty word, so it only reprints the screen.
				case "":
					break;
				default:
					System.out.println("commands: tap ID | row ID N | type ID TEXT | back | wait [S] | show | quit");
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			driver.settle(300);
			System.out.print(driver.describe() + "> ");
		}
	}
}
