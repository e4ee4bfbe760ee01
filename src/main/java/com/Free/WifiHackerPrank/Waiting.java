/*
 * Waits a given number of whole seconds on its own thread, then sends one empty message to the
 * handler. An interrupt during the wait prints a stack trace and sends nothing.
 */
package com.Free.WifiHackerPrank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Waiting extends Thread {

	private Handler _handler;
	private int _time;

	public Waiting(Handler handler, int time) {
		this._handler = handler;
		this._time = time;
	}

	@Override
	public void run() {
		try {
			for (int c = 0; c < _time; c++)
				sleep(1000);
			Bundle bundle = new Bundle();
			Message message = new Message();
			message.setData(bundle);
			_handler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
