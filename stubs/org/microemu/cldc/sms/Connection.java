/*
 * Sends nothing: send prints "SMS to <number>: <text>" on standard output, open refuses an address
 * whose part after "://" is empty or not all digits past one leading '+', and receive always
 * throws.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the phone's SMS sending, loaded by MicroEmulator's Connector for "sms://"
 * addresses. A sent message is printed as one line, "SMS to <number>: <text>", on standard
 * output.
 */
public class Connection implements MessageConnection, ClosedConnection {

	private String number;

	public javax.microedition.io.Connection open(String name) throws IOException {
		number = name.substring(name.indexOf("://") + 3);
		String digits = number.startsWith("+") ? number.substring(1) : number;
		if (digits.length() == 0)
			throw new IllegalArgumentException("No phone number in " + name);
		for (int i = 0; i < digits.length(); i++) {
			if (!Character.isDigit(digits.charAt(i)))
				throw new IllegalArgumentException("Not a phone number: " + number);
		}
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, "sms://" + number);
	}

	public Message newMessage(String type, final String address) {
		return new TextMessage() {
			private String to = address, text;

			public String getPayloadText() { return text; }
			public void setPayloadText(String text) { this.text = text; }
			public String getAddress() { return to; }
			public void setAddress(String address) { to = address; }
			public Date getTimestamp() { return null; }
		};
	}

	public void send(Message message) throws IOException {
		String to = message.getAddress();
		System.out.println("SMS to " + to.substring(to.indexOf("://") + 3) + ": "
				+ ((TextMessage) message).getPayloadText());
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("Receiving is not supported");
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}
}
