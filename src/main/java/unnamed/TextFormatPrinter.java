/*
 * Renders a message object as indented text by reflection. printMessage finds the object's
 * getters, setters and has-methods, walks the getters in name order, decides which fields hold
 * values, and hands each one to printField. printField writes one line per value and recurses into
 * nested messages, lists and map entries. Unknown fields come last and are named by number.
 * appendIndent supplies the leading spaces from a shared block of 80 spaces, and each nesting
 * level adds two.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Holds a run of 80 spaces that appendIndent copies in slices, rather than appending one
     * character at a time.
     */
    public static final char[] INDENT_CHARS = new char[80];

    static {
        Arrays.fill(INDENT_CHARS, ' ');
    }

    public static void printField(StringBuilder stringBuilder, int indentLevel, String field, Object object) {
        // A list prints each element as its own line under the same field name, so repeated values
        // show as repeated entries, and an empty list prints nothing.
        if (object instanceof List) {
            Iterator<?> iterator = ((List<?>) object).iterator();
            while (iterator.hasNext()) {
                printField(stringBuilder, indentLevel, field, iterator.next());
            }
        } else if (object instanceof Map) {
            Iterator<?> iterator2 = ((Map<?, ?>) object).entrySet().iterator();
            while (iterator2.hasNext()) {
                printField(stringBuilder, indentLevel, field, iterator2.next());
            }
        } else {
            stringBuilder.append('\n');
            appendIndent(indentLevel, stringBuilder);
            String fieldName = field;
            // Converts camelCase to snake_case, so fooBarId becomes foo_bar_id. A leading capital
            // is lowercased without an underscore, so FooBar becomes foo_bar. Numeric names from
            // unknown fields pass through unchanged.
            if (!fieldName.isEmpty()) {
                StringBuilder fieldBuilder = new StringBuilder();
                fieldBuilder.append(Character.toLowerCase(fieldName.charAt(0)));
                for (int i = 1; i < fieldName.length(); ++i) {
                    char ch = fieldName.charAt(i);
                    if (Character.isUpperCase(ch)) {
                        fieldBuilder.append("_");
                    }
                    fieldBuilder.append(Character.toLowerCase(ch));
                }
                fieldName = fieldBuilder.toString();
            }
            stringBuilder.append(fieldName);
            if (object instanceof String) {
                stringBuilder.append(": \"");
                String str = (String) object;
                boolean hasBackslash = false;
                boolean hasSingleQuote = false;
                boolean hasDoubleQuote = false;
                int idx = 0;
                // Scans every character, but the escape flags only take effect if the whole string
                // is printable ASCII, from 32 to 126.
                while (true) {
                    if (idx >= str.length()) {
                        // Backslashes are escaped before quotes, because otherwise the backslashes
                        // added for the quotes would be doubled. For example, a"b\ becomes a\"b\\.
                        if (hasBackslash) {
                            str = str.replace("\\", "\\\\");
                        }
                        if (hasSingleQuote) {
                            str = str.replace("'", "\\'");
                        }
                        if (hasDoubleQuote) {
                            str = str.replace("\"", "\\\"");
                        }
                        break;
                    }
                    char ch = str.charAt(idx);
                    if (ch < 32 || ch > 126) {
                        // non-printable text is written as escaped UTF-8 bytes
                        str = SegmentUtil.escapeBytes(str.getBytes(StandardCharsets.UTF_8));
                        // Breaking here also skips the backslash and quote replacements below.
                        break;
                    }
                    if (ch != '"') {
                        if (ch == '\'') {
                            hasSingleQuote = true;
                        } else if (ch == '\\') {
                            hasBackslash = true;
                        }
                    } else {
                        hasDoubleQuote = true;
                    }
                    idx++;
                }
                stringBuilder.append(str);
                stringBuilder.append('"');
            } else if (object instanceof ProtoBytes) {
                stringBuilder.append(": \"");
                stringBuilder.append(SegmentUtil.escapeBytes(((ProtoBytes) object).toByteArray()));
                stringBuilder.append('"');
            } else if (object instanceof ProtoMessageBase) {
                stringBuilder.append(" {");
                printMessage((ProtoMessageBase) object, stringBuilder, indentLevel + 2);
                stringBuilder.append("\n");
                appendIndent(indentLevel, stringBuilder);
                stringBuilder.append("}");
            } else if (object instanceof Map.Entry) {
                int nested = indentLevel + 2;
                stringBuilder.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
                printField(stringBuilder, nested, "key", entry.getKey());
                printField(stringBuilder, nested, "value", entry.getValue());
                stringBuilder.append("\n");
                appendIndent(indentLevel, stringBuilder);
                stringBuilder.append("}");
            } else {
                stringBuilder.append(": ");
                stringBuilder.append(object);
            }
        }
    }

    public static void printMessage(ProtoMessageBase protoMessageBase, StringBuilder stringBuilder, int i) {
        Method hasExtensionValue;
        // Setter names only mark which getters are real fields. Has-methods and getters must also
        // be public and take no arguments.
        HashSet<String> hashSet = new HashSet<>();
        HashMap<String, Method> hashMap = new HashMap<>();
        // The TreeMap sorts getters by name, so fields print in alphabetical order rather than
        // declaration order.
        TreeMap<String, Method> treeMap = new TreeMap<>();

        for (Method method : protoMessageBase.getClass().getDeclaredMethods()) {
            // Static methods and names shorter than three characters are ignored.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }

        for (Map.Entry<String, Method> entry : treeMap.entrySet()) {
            String key = entry.getKey().substring(3);
            // A getter such as getTagsList that returns List prints under the name tags. Getters
            // ending in OrBuilderList, and one named exactly getList, skip this rule. Lists print
            // without any setter or has check.
            if (key.endsWith("List") && !key.endsWith("OrBuilderList") && !key.equals("List")) {
                hasExtensionValue = entry.getValue();
                if (hasExtensionValue != null && hasExtensionValue.getReturnType().equals(List.class)) {
                    printField(stringBuilder, i, key.substring(0, key.length() - 4), ProtoMessageBase.invokeGetter(hasExtensionValue, protoMessageBase));
                    continue;
                }
            }
            // A getter such as getLabelsMap that returns a public, non-deprecated Map prints under
            // the name labels.
            if (key.endsWith("Map") && !key.equals("Map")) {
                hasExtensionValue = entry.getValue();
                if (hasExtensionValue != null && hasExtensionValue.getReturnType().equals(Map.class)) {
                    if (!hasExtensionValue.isAnnotationPresent(Deprecated.class)) {
                        if (Modifier.isPublic(hasExtensionValue.getModifiers())) {
                            printField(stringBuilder, i, key.substring(0, key.length() - 3), ProtoMessageBase.invokeGetter(hasExtensionValue, protoMessageBase));
                            continue;
                        }
                    }
                }
            }
            // Apart from lists and maps, a getter prints only when a matching setter exists.
            if (hashSet.contains("set" + key)) {
                // getNameBytes is skipped when getName also exists, so a string field does not
                // print twice.
                if (key.endsWith("Bytes")) {
                    if (treeMap.containsKey("get" + key.substring(0, key.length() - 5))) continue;
                }
                Method method2 = entry.getValue();
                Method method3 = hashMap.get("has" + key);
                if (method2 != null) {
                    boolean notEmpty;
                    Object result = ProtoMessageBase.invokeGetter(method2, protoMessageBase);
                    // When a has-method exists, its answer decides whether the field prints.
                    // Without one, the value prints only if it differs from its type's default.
                    if (method3 == null) {
                        if (result instanceof Boolean) {
                            if (!((Boolean) result)) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof Integer) {
                            if (((Integer) result) == 0) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof Float) {
                            // Raw bits are compared here and in the Double branch, so -0.0 counts
                            // as set and prints while +0.0 does not.
                            if (Float.floatToRawIntBits((Float) result) == 0) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof Double) {
                            if (Double.doubleToRawLongBits((Double) result) == 0) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof String) {
                            if (result.equals("")) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof ProtoBytes) {
                            if (result.equals(ProtoBytes.EMPTY)) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        } else if (result instanceof ProtoMessage) {
                            ProtoMessage protoEnum = (ProtoMessage) result;
                            // a message equal to its default instance is not printed
                            notEmpty = result != (ProtoMessageBase) ((ProtoMessageBase) protoEnum).dispatch(6);
                        } else {
                            // Types not tested above, such as Long, count as set unless they are
                            // an enum at ordinal 0, so a Long of 0 still prints.
                            if (result instanceof Enum && ((Enum<?>) result).ordinal() == 0) {
                                notEmpty = false;
                            } else {
                                notEmpty = true;
                            }
                        }
                    } else {
                        notEmpty = (Boolean) ProtoMessageBase.invokeGetter(method3, protoMessageBase);
                    }
                    if (notEmpty) {
                        printField(stringBuilder, i, key, result);
                    }
                }
            }
        }
        UnknownFields unknownFields = protoMessageBase.unknownFields;
        if (unknownFields != null) {
            for (int j = 0; j < unknownFields.count; j++) {
                // Each unknown field is named by its tag shifted right three bits, so tag 26
                // prints as 3.
                printField(stringBuilder, i, String.valueOf(unknownFields.tags[j] >>> 3), unknownFields.values[j]);
            }
        }

    }

    public static void appendIndent(int indentLevel, StringBuilder stringBuilder) {
        // Copies at most 80 spaces per pass, so 170 gives 80, then 80, then 10, and zero or a
        // negative value appends nothing.
        while (indentLevel > 0) {
            int remaining = indentLevel <= 80 ? indentLevel : 80;
            stringBuilder.append(INDENT_CHARS, 0, remaining);
            indentLevel -= remaining;
        }
    }
}
