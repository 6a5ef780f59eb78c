package b4;

public final class w_2 {
    public static String l(String text, int value) {
        return text + value;
    }

    public static String m(String first, String second) {
        return first + second;
    }
}
