package platform;

/** Stand-in for Firebase's list of development platforms. */
public enum DevelopmentPlatform {
    FLUTTER, IONIC, NATIVE_OR_OTHERS, REACT_NATIVE, XAMARIN
}
