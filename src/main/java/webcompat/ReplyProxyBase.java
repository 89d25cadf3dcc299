package webcompat;

// Replies to the page that posted a message.
public abstract class ReplyProxyBase {
}
