package app.json;

import lexer.JsonReaderBase;

import text.StringsKt;

public final class LenientJsonReader extends JsonReaderBase {

    public LenientJsonReader(String input) {
        super(input);
    }

    @Override
    public boolean isUnquotedValueNext() {
        int index = skipWhitespace();
        // An index at the end, or -1, means nothing remains, so no unquoted value can follow.
        if (index >= ((String) this.input).length() || index == -1) {
            return false;
        }
        char next = ((String) this.input).charAt(index);
        // Any other character counts as the start of an unquoted value, including quotes and
        // opening brackets.
        return (next == ',' || next == ':' || next == ']' || next == '}') ? false : true;
    }

    @Override
    public byte nextTokenKind() {
        int index = skipWhitespace();
        if (index >= ((String) this.input).length() || index == -1) {
            return (byte) 10;
        }
        // The token character is consumed by moving past it, whereas peekTokenKind leaves position
        // on that character.
        this.position = index + 1;
        return JsonCharTypes.typeOf(((String) this.input).charAt(index));
    }

    @Override
    public void expect(char expected) {
        int index = skipWhitespace();
        if (index < ((String) this.input).length() && index != -1) {
            char actual = ((String) this.input).charAt(index);
            this.position = index + 1;
            if (actual == expected) {
                return;
            }
        } else {
            // Running out of input sets position to -1, so later calls also see end of input.
            this.position = -1;
        }

        // On a mismatch, position has already moved past the wrong character when failExpected
        // runs.
        failExpected(expected);
        throw null;
    }

    @Override
    public byte peekTokenKind() {
        int index = skipWhitespace();
        if (index >= ((String) this.input).length() || index == -1) {
            return (byte) 10;
        }
        this.position = index;
        return JsonCharTypes.typeOf(((String) this.input).charAt(index));
    }

    // Skips whitespace and line or block comments; returns the index of the next token.
    @Override
    public int skipWhitespace() {
        int index = this.position;
        // -1 is returned unchanged so that the callers' index == -1 checks treat the reader as
        // finished.
        if (index == -1) {
            return index;
        }
        while (index < ((String) this.input).length()) {
            char current = ((String) this.input).charAt(index);
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                if (current != '/') {
                    break;
                } else if (index + 1 >= ((String) this.input).length()) {
                    break;
                }
                char next = ((String) this.input).charAt(index + 1);
                if (next == '*') {
                    index += 2;
                    index = StringsKt.indexOf$default((String) this.input, "*/", index, false, 4);
                    if (index == -1) {
                        // An unterminated block comment moves position to the end of input before
                        // the syntax error is raised.
                        this.position = ((String) this.input).length();
                        JsonReaderBase.syntaxError$default(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                        throw null;
                    }
                    index += 2;
                    continue;
                } else if (next != '/') {
                    break;
                }
                index += 2;
                // A line comment runs to the newline; the index++ below then steps over it.
                index = StringsKt.indexOf((String) this.input, '\n', index, false, 4);
                // A line comment with no newline runs to the end of input, which ends the loop.
                if (index == -1) {
                    index = ((String) this.input).length();
                    continue;
                }
            }
            index++;
        }
        this.position = index;
        return index;
    }
}
