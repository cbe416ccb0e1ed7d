/*
 * Builds a MIME mail with a UTF-8 text body and one file attachment, then sends it through the
 * Gmail API. sendMessage passes the MimeMessage to createMessageWithEmail, which serializes it
 * into the raw field of a Gmail Message before users.messages.send runs. The JavaMail Session only
 * builds the message.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import com.google.api.client.util.Base64;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class GmailSendHelper {
    public static MimeMessage createEmailWithAttachment(InternetAddress[] to,
                                                           String from,
                                                           String subject,
                                                           String bodyText,
                                                           File attachment)
            throws MessagingException{
        Properties props = new Properties();
        Session session = Session.getDefaultInstance(props, null);
        MimeMessage email = new MimeMessage(session);
        
        email.setFrom(new InternetAddress(from));
        for(InternetAddress address : to){
            email.addRecipient(javax.mail.Message.RecipientType.TO, address);
        }
        email.setSubject(subject);
        MimeBodyPart mimeBodyPart = new MimeBodyPart();
        mimeBodyPart.setText(bodyText, "utf-8");

        Multipart multipart = new MimeMultipart();
        multipart.addBodyPart(mimeBodyPart);
        // A new part holds the attachment, so the text part stays first. The file name becomes the
        // attachment's name.
        mimeBodyPart = new MimeBodyPart();
        FileDataSource fileDataSource = new FileDataSource(attachment);
        mimeBodyPart.setDataHandler(new DataHandler(fileDataSource));
        mimeBodyPart.setFileName(attachment.getName());
        multipart.addBodyPart(mimeBodyPart);

        
        email.setContent(multipart);
        
        return email;
    }

    public static Message createMessageWithEmail(MimeMessage emailContent)
    throws MessagingException, IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        emailContent.writeTo(buffer);
        byte[] bytes = buffer.toByteArray();
        // The Gmail API raw field takes the whole message base64url-encoded; this URL-safe form
        // uses - and _ with no padding.
        String encodedEmail = Base64.encodeBase64URLSafeString(bytes);
		Message message = new Message();
        message.setRaw(encodedEmail);
        return message;
    }

    public static void sendMessage(Gmail service,
                                   String userId,
                                   MimeMessage emailContent)
    throws MessagingException, IOException {
        Message message = createMessageWithEmail(emailContent);

		Gmail.Users.Messages.Send send = service.users().messages().send(userId, message);
		// execute makes the HTTP request synchronously and throws IOException on failure, so this
		// must run off Android's main thread.
		send.execute();
    }
}
