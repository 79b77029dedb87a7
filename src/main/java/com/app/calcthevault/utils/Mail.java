/*
 * Sends one plain-text email over SMTP with username and password login and STARTTLS. The
 * credentials are fixed at construction, while host and port come from static fields read on each
 * send, so changing them affects later sends.
 */
package com.app.calcthevault.utils;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Mail {

    // the sender's SMTP server
    public static String SMTP_HOST = "smtp.mail.example";
    /**
     * Port 587 is the standard mail submission port, where STARTTLS upgrades the plain connection.
     */
    public static int SMTP_PORT = 587;

    private final String user;
    private final String password;

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void sendMail(String subject, String body, String from, String to) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", SMTP_HOST);
        props.put("mail.smtp.port", String.valueOf(SMTP_PORT));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // Because mail.smtp.auth is true, the session asks this authenticator for the stored user
        // and password when the server requires login.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        // InternetAddress.parse accepts a comma-separated list, so to may name several recipients.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject);
        message.setText(body);
        // Connects, authenticates and delivers in one call, throwing MessagingException on
        // failure.
        Transport.send(message);
    }
}
