/*
 * A form that converts typed text into three forms and back. The three forms are pipe-separated
 * decimal character codes, chr$() expressions and HTML numeric entities. Edits to the input field
 * fill the other fields. Edits to the code field turn one code back into its character and its two
 * expressions. A Test button starts a thread that shows each 16-bit character in turn, and a Stop
 * button clears the flag that keeps that thread looping.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class JayantaR extends MIDlet implements CommandListener, ItemStateListener, Runnable, ItemCommandListener { 
	/**
	 * Next character code shown by run. It survives Stop, so a new Test run carries on from the
	 * same code.
	 */
	int ch=0;
	Form f;
	TextField tf1;
	TextField tf2;
	TextField tf3;
	TextField tf4;
	Command cl;
	Command ext;
	Command stop;
	Command start;
	StringItem st;
	StringItem stt;
	Display dis;
	Thread t;
	/**
	 * Keeps run looping. Stop clears it, and Test sets it before starting a new thread.
	 */
	boolean b=true;
	
	public void startApp() {
		dis.setCurrent(f);
		f.setCommandListener(this);
		f.setItemStateListener(this);
		st.setItemCommandListener(this);
		stt.setItemCommandListener(this);
	}
	
	public void pauseApp() {}
	
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	// Converts the input text into character codes, chr$() expressions and HTML entities
	public void convertInput()
	{
	// itemStateChanged may have left tf2 NUMERIC, which would refuse the pipe-joined list.
	tf2.setConstraints(TextField.ANY);
	String s ="";
	String p ="";
	String q ="";
	String input= tf1.getString();
	for (int i=0; i< input.length(); i++)  
	{
		char c = input.charAt(i);
		// Input "Hi" builds s "72|105|", p "chr$(72)+chr$(105)+" and q "&#72;&#105;".
		s=s+Integer.toString(c)+"|";
		p=p+"chr$("+Integer.toString(c)+")+";
		q=q+"&#"+Integer.toString(c)+";";
    }
	// Drops the trailing separator. The only caller skips empty input, so one is always present. q
	// has no separator to drop.
	tf2.setString(s.substring(0,s.length()-1));
	tf3.setString(p.substring(0,p.length()-1));
	tf4.setString(q);
	}
	
	// Cycles through every 16-bit character until stopped
	public void run() {
		while(b){
			if(ch<=65535)st.setText(String.valueOf((char)ch));
			ch++;
			if(ch>65535) ch=0;
			// At 100 ms a step, a full pass over 0 to 65535 takes about 6554 seconds.
			try{t.sleep(100);}catch(Exception e){}
		}
	}
	public void commandAction(Command d, Displayable dis){
		
		if(d==ext)destroyApp(true);
		if(d==cl) {
			tf1.setString("");
			tf2.setString("");
			tf3.setString("");
			tf4.setString("");
		}
	}
	public void commandAction(Command d, Item item){
		if(d==stop)
		{
			// run's loop ends when it next checks b, after its current sleep.
			b=false;
			st.setText("Test");
		}
		if(d==start)
		{
			b=true;
			t = new Thread(this);
			t.start();
		}
		}
	public void itemStateChanged(Item item)
	{
		if(item==tf1)
		{
			if(tf1.getString().equals(""))
			{
			tf2.setString("");;
			tf3.setString("");;
			tf4.setString("");;
			}
			else convertInput();
		}
		if(item==tf2)
		{
			// Restores numeric entry after convertInput switched the field to ANY.
			if(tf2.getConstraints()==TextField.ANY)tf2.setConstraints(TextField.NUMERIC);
			// n stays -1 when the text is not one integer, such as a pipe list, so it falls into
			// the range alert.
			int n=-1;try{n=Integer.parseInt(tf2.getString());}catch(NumberFormatException e){}
			if(tf2.getString().equals(""))
			{
			tf1.setString("");
			tf3.setString("");
			tf4.setString("");
			}
			else if(n>65535||n<0)
			{
				dis.setCurrent(new Alert("Numerical error Dude:", "Range: 0 to 65,535.", null, AlertType.ERROR));
				tf1.setString("");
				tf2.setString("");
				tf3.setString("");
				tf4.setString("");
			}
			else
			{
				// For code 65, this gives "A", "chr$(65)" and "&#65;".
				tf1.setString(String.valueOf((char)n));
				tf3.setString("chr$(".concat(tf2.getString()).concat(")"));
				tf4.setString("&#".concat(tf2.getString()).concat(";"));
			}
		}
	}
	/**
	 * Only builds the widgets. startApp shows the form and attaches the listeners.
	 */
	public JayantaR() {
		st = new StringItem(null, "Test", Item.BUTTON);
		stt = new StringItem(null, "Stop", Item.BUTTON);
		f = new Form("Conversion:");
		tf1 = new TextField("Input:", "", 999, TextField.ANY);
		tf2 = new TextField("ASCII code:", "", 9999, TextField.NUMERIC);
		tf3 = new TextField("MB:", "", 9999, TextField.ANY);
		tf4= new TextField("Harmony","", 9999,  TextField.ANY);
		dis = Display.getDisplay(this);
		cl = new Command("Remove",Command.OK,2);
		ext = new Command("Exit",Command.EXIT,2);
		stop = new Command("Stop",Command.ITEM,2);
		start = new Command("Test",Command.ITEM,2);
		st.setDefaultCommand(start);
		stt.setDefaultCommand(stop);
		f.addCommand(cl);
		f.addCommand(ext);
		f.append(tf1);
		f.append(tf2);
		f.append(tf3);
		f.append(tf4);
		f.append(st);
		f.append(stt);
		
	}
}
