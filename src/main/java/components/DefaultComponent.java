package components;

// The component HolderRef's provider role builds.
public class DefaultComponent {
}
