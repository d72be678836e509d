/*
 * Launches the JayantaR MIDlet headlessly in MicroEmulator once, keeps the running instance in a
 * static field, and drives its conversion form by setting text fields and calling its listener and
 * command handlers directly. All tests share that one instance, so they run in name order and each
 * starts from the field contents the previous test left behind; test6 closes the MIDlet and must
 * stay last. Screen checks sleep first so that a pending display change has time to take effect.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.*;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts JayantaR in MicroEmulator as the host does and drives the form as a user would.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JayantaRTest {
	static JayantaR m;

	@BeforeClass public static void start() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "JayantaR" });
		m = (JayantaR) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * MIDP does not notify an ItemStateListener of programmatic setString calls, so the listener
	 * is called by hand to mimic a user edit.
	 */
	static void type(TextField field, String text) {
		field.setString(text);
		m.itemStateChanged(field);
	}

	static Displayable current() throws Exception {
		Thread.sleep(300);
		return m.dis.getCurrent();
	}

	@Test public void test1Start() throws Exception {
		assertEquals("Conversion:", ((Form) current()).getTitle());
	}

	@Test public void test2TextToCodes() {
		type(m.tf1, "AB");
		assertEquals("65|66", m.tf2.getString());
		assertEquals("chr$(65)+chr$(66)", m.tf3.getString());
		assertEquals("&#65;&#66;", m.tf4.getString());
		type(m.tf1, "");
		assertEquals("", m.tf2.getString() + m.tf3.getString() + m.tf4.getString());
	}

	@Test public void test3CodeToCharacter() throws Exception {
		type(m.tf2, "97");
		assertEquals("a", m.tf1.getString());
		assertEquals("chr$(97)", m.tf3.getString());
		assertEquals("&#97;", m.tf4.getString());
		type(m.tf2, "");
		assertEquals("", m.tf1.getString() + m.tf3.getString() + m.tf4.getString());
		type(m.tf1, "x");
		// 70000 lies beyond the 16-bit char range; the test expects the error alert and every
		// field blank, the preset x included.
		type(m.tf2, "70000");
		assertEquals("Numerical error Dude:", ((Alert) current()).getTitle());
		assertEquals("", m.tf1.getString() + m.tf2.getString() + m.tf3.getString() + m.tf4.getString());
		type(m.tf1, "x");
		type(m.tf2, "-");
		assertEquals("", m.tf1.getString() + m.tf2.getString() + m.tf3.getString() + m.tf4.getString());
	}

	@Test public void test4CharacterCycling() throws Exception {
		// The sleeps give the cycling time to run and then to stop; the label must differ from
		// Test while running and show Test again once stopped.
		m.commandAction(m.start, m.st);
		Thread.sleep(350);
		assertNotEquals("Test", m.st.getText());
		m.commandAction(m.stop, m.stt);
		Thread.sleep(250);
		assertEquals("Test", m.st.getText());
	}

	@Test public void test5Remove() {
		type(m.tf1, "AB");
		m.commandAction(m.cl, m.f);
		assertEquals("", m.tf1.getString() + m.tf2.getString() + m.tf3.getString() + m.tf4.getString());
	}

	@Test public void test6Exit() throws Exception {
		m.commandAction(m.ext, m.f);
		Thread.sleep(300);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}
}
