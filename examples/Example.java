/*
 * Looks up each command-line argument of the form type/name as a public static field of a nested R
 * class, then prints it as eight-digit hex, or as a comma-separated hex list when the field holds
 * an int array.
 */
import java.lang.reflect.Field;

public class Example {
    public static void main(String[] args) throws IllegalAccessException {
        for (String arg : args) {
            // The limit of 2 keeps any later slashes inside the field name; with no slash, parts
            // has one element and parts[1] throws the caught out-of-bounds exception.
            String[] parts = arg.split("/", 2);
            Field field;
            try {
                field = Class.forName("com.torletor.mobile.R$" + parts[0]).getField(parts[1]);
            } catch (ClassNotFoundException | NoSuchFieldException | ArrayIndexOutOfBoundsException e) {
                System.out.println(arg + ": not in R");
                continue;
            }
            Object value = field.get(null);
            if (value instanceof int[]) {
                StringBuilder ids = new StringBuilder();
                for (int id : (int[]) value) {
                    ids.append(ids.length() == 0 ? "" : ", ").append(String.format("0x%08x", id));
                }
                System.out.println(arg + " = {" + ids + "}");
            } else {
                System.out.println(arg + " = " + String.format("0x%08x", value));
            }
        }
    }
}
