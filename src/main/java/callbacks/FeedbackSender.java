/*
 * Two calls: send with the feedback text, or sendLike with no text.
 */
package callbacks;

/**
 * Sends what the user chose in the report and feedback dialogs.
 */
public interface FeedbackSender {
    void send(String feedback);

    void sendLike();
}
