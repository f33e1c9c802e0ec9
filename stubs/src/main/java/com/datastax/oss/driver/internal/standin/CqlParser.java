/*
 * Part of the stand-in for the Cassandra driver and cluster, used because the real driver and a
 * real Cassandra cluster are not available here.
 */
package com.datastax.oss.driver.internal.standin;

import com.datastax.oss.driver.api.core.DriverException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the CQL statements the stand-in cluster runs: CREATE KEYSPACE, CREATE TABLE, INSERT and
 * SELECT (see {@link ParsedStatement}). Keywords and unquoted identifiers are case-insensitive.
 */
final class CqlParser {

  private enum Kind {
    IDENTIFIER,
    QUOTED_IDENTIFIER,
    STRING,
    NUMBER,
    MARKER,
    SYMBOL,
    END
  }

  private static final class Token {
    final Kind kind;
    /** Lower case for an identifier; the content (unescaped) for quoted ones and strings. */
    final String text;

    final int position;

    Token(Kind kind, String text, int position) {
      this.kind = kind;
      this.text = text;
      this.position = position;
    }
  }

  private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");
  private static final String SYMBOLS = "(),;.=*{}:<>[]";

  private final String query;
  private final List<Token> tokens;
  private int next;
  private int markers;

  private CqlParser(String query) {
    this.query = query;
    this.tokens = tokenize();
  }

  /** Parses one statement, with an optional trailing ';'. */
  static ParsedStatement parse(String query) {
    return new CqlParser(query).statement();
  }

  /**
   * Only CREATE KEYSPACE, CREATE TABLE, INSERT and SELECT are accepted; UPDATE, DELETE, DROP,
   * ALTER, USE, TRUNCATE and BATCH, which Cassandra runs, fail here as syntax errors.
   */
  private ParsedStatement statement() {
    ParsedStatement statement;
    if (acceptKeyword("create")) {
      if (acceptKeyword("keyspace")) {
        statement = createKeyspace();
      } else if (acceptKeyword("table")) {
        statement = createTable();
      } else {
        throw unexpected();
      }
    } else if (acceptKeyword("insert")) {
      statement = insert();
    } else if (acceptKeyword("select")) {
      statement = select();
    } else {
      throw unexpected();
    }
    acceptSymbol(";");
    if (peek().kind != Kind.END) {
      throw unexpected();
    }
    statement.markerCount = markers;
    return statement;
  }

  private ParsedStatement createKeyspace() {
    boolean ifNotExists = ifNotExists();
    String keyspace = name();
    expectKeyword("with");
    Set<String> options = new HashSet<>();
    do {
      String name = name();
      expectSymbol("=");
      if (!options.add(name)) {
        throw new DriverException("Multiple definition for property " + name);
      }
      if (name.equals("replication")) {
        if (!peekSymbol("{")) {
          throw unexpected();
        }
      } else if (!name.equals("durable_writes")) {
        throw new DriverException("Unknown property '" + name + "'");
      }
      // Values are skipped without being checked, so a replication map with no 'class' entry, even
      // an empty one, is accepted here, while Cassandra rejects a map that names no strategy
      // class.
      optionValue();
    } while (acceptKeyword("and"));
    if (!options.contains("replication")) {
      throw new DriverException("Missing mandatory option 'replication'");
    }
    return new ParsedStatement.CreateKeyspace(keyspace, ifNotExists);
  }

  /** Skips an option value: a map literal, a string, a number or a word such as true. */
  private void optionValue() {
    if (acceptSymbol("{")) {
      if (!acceptSymbol("}")) {
        do {
          optionValue();
          expectSymbol(":");
          optionValue();
        } while (acceptSymbol(","));
        expectSymbol("}");
      }
    } else {
      Kind kind = peek().kind;
      if (kind != Kind.STRING && kind != Kind.NUMBER && kind != Kind.IDENTIFIER) {
        throw unexpected();
      }
      next++;
    }
  }

  private ParsedStatement createTable() {
    boolean ifNotExists = ifNotExists();
    String[] table = tableName();
    Map<String, String> columns = new LinkedHashMap<>();
    List<String> partitionKey = null;
    List<String> clusteringColumns = new ArrayList<>();
    expectSymbol("(");
    do {
      if (acceptKeyword("primary")) {
        expectKeyword("key");
        if (partitionKey != null) {
          throw new DriverException("Multiple PRIMARY KEYs specified (exactly one required)");
        }
        partitionKey = new ArrayList<>();
        expectSymbol("(");
        if (acceptSymbol("(")) {
          do {
            partitionKey.add(name());
          } while (acceptSymbol(","));
          expectSymbol(")");
        } else {
          partitionKey.add(name());
        }
        while (acceptSymbol(",")) {
          clusteringColumns.add(name());
        }
        expectSymbol(")");
      } else {
        String column = name();
        Token typeToken = peek();
        String type = name();
        // Collection and frozen types such as list<text> or map<text, int> are rejected here,
        // though Cassandra supports them.
        if (typeToken.kind != Kind.IDENTIFIER || !CqlTypes.isSupported(type) || peekSymbol("<")) {
          throw new DriverException("Unknown or unsupported column type '" + typeToken.text + "'");
        }
        if (columns.put(column, type) != null) {
          throw new DriverException("Multiple definition of identifier " + column);
        }
        if (acceptKeyword("primary")) {
          expectKeyword("key");
          if (partitionKey != null) {
            throw new DriverException("Multiple PRIMARY KEYs specified (exactly one required)");
          }
          partitionKey = List.of(column);
        }
      }
    } while (acceptSymbol(","));
    expectSymbol(")");
    if (peekKeyword("with")) {
      throw new DriverException("Table options (WITH ...) are not supported: " + query);
    }
    if (partitionKey == null) {
      throw new DriverException("No PRIMARY KEY specified (exactly one required)");
    }
    Set<String> keyColumns = new HashSet<>();
    List<String> allKeys = new ArrayList<>(partitionKey);
    allKeys.addAll(clusteringColumns);
    for (String key : allKeys) {
      if (!columns.containsKey(key)) {
        throw new DriverException("Unknown definition " + key + " referenced in PRIMARY KEY");
      }
      if (!keyColumns.add(key)) {
        throw new DriverException("Column " + key + " appears twice in PRIMARY KEY");
      }
    }
    return new ParsedStatement.CreateTable(
        table[0], table[1], columns, partitionKey, clusteringColumns, ifNotExists);
  }

  private ParsedStatement insert() {
    expectKeyword("into");
    String[] table = tableName();
    List<String> columns = new ArrayList<>();
    expectSymbol("(");
    do {
      String column = name();
      if (columns.contains(column)) {
        throw new DriverException("Multiple definitions found for column " + column);
      }
      columns.add(column);
    } while (acceptSymbol(","));
    expectSymbol(")");
    expectKeyword("values");
    List<ParsedStatement.Term> values = new ArrayList<>();
    expectSymbol("(");
    do {
      values.add(term());
    } while (acceptSymbol(","));
    expectSymbol(")");
    if (columns.size() != values.size()) {
      throw new DriverException("Unmatched column names/values");
    }
    // No USING TTL, USING TIMESTAMP or IF NOT EXISTS clause is read after VALUES, unlike
    // Cassandra, so such a suffix fails at the end-of-statement check in statement().
    return new ParsedStatement.Insert(table[0], table[1], columns, values);
  }

  private ParsedStatement select() {
    List<String> selectors = null;
    if (!acceptSymbol("*")) {
      selectors = new ArrayList<>();
      do {
        selectors.add(name());
      } while (acceptSymbol(","));
    }
    expectKeyword("from");
    String[] table = tableName();
    List<String> restricted = new ArrayList<>();
    List<ParsedStatement.Term> values = new ArrayList<>();
    // Only '=' relations joined by AND are read: IN, range operators, ORDER BY, LIMIT and ALLOW
    // FILTERING, all valid in Cassandra, fail here as syntax errors.
    if (acceptKeyword("where")) {
      do {
        restricted.add(name());
        expectSymbol("=");
        values.add(term());
      } while (acceptKeyword("and"));
    }
    return new ParsedStatement.Select(table[0], table[1], selectors, restricted, values);
  }

  private boolean ifNotExists() {
    if (acceptKeyword("if")) {
      expectKeyword("not");
      expectKeyword("exists");
      return true;
    }
    return false;
  }

  /** Returns {keyspace or null, table}. */
  private String[] tableName() {
    String first = name();
    if (acceptSymbol(".")) {
      return new String[] {first, name()};
    }
    return new String[] {null, first};
  }

  private String name() {
    Token token = peek();
    if (token.kind != Kind.IDENTIFIER && token.kind != Kind.QUOTED_IDENTIFIER) {
      throw unexpected();
    }
    next++;
    return token.text;
  }

  private ParsedStatement.Term term() {
    Token token = peek();
    next++;
    switch (token.kind) {
      case MARKER:
        return ParsedStatement.Term.marker(markers++);
      case STRING:
        return ParsedStatement.Term.literal(CqlTypes.Literal.STRING, token.text);
      case NUMBER:
        return ParsedStatement.Term.literal(CqlTypes.Literal.NUMBER, token.text);
      case IDENTIFIER:
        if (token.text.equals("true") || token.text.equals("false")) {
          return ParsedStatement.Term.literal(CqlTypes.Literal.BOOLEAN, token.text);
        }
        if (token.text.equals("null")) {
          return ParsedStatement.Term.literal(CqlTypes.Literal.NULL, token.text);
        }
        break;
      default:
        break;
    }
    next--;
    throw unexpected();
  }

  private Token peek() {
    return tokens.get(next);
  }

  private boolean peekKeyword(String keyword) {
    return peek().kind == Kind.IDENTIFIER && peek().text.equals(keyword);
  }

  private boolean peekSymbol(String symbol) {
    return peek().kind == Kind.SYMBOL && peek().text.equals(symbol);
  }

  private boolean acceptKeyword(String keyword) {
    if (peekKeyword(keyword)) {
      next++;
      return true;
    }
    return false;
  }

  private boolean acceptSymbol(String symbol) {
    if (peekSymbol(symbol)) {
      next++;
      return true;
    }
    return false;
  }

  private void expectKeyword(String keyword) {
    if (!acceptKeyword(keyword)) {
      throw unexpected();
    }
  }

  private void expectSymbol(String symbol) {
    if (!acceptSymbol(symbol)) {
      throw unexpected();
    }
  }

  private DriverException unexpected() {
    Token token = peek();
    String input = token.kind == Kind.END ? "<EOF>" : query.substring(token.position).trim();
    if (input.length() > 30) {
      input = input.substring(0, 30) + "...";
    }
    return syntaxError(token.position, "no viable alternative at input '" + input + "'");
  }

  private DriverException syntaxError(int position, String message) {
    int line = 1;
    int lineStart = 0;
    for (int i = 0; i < position; i++) {
      if (query.charAt(i) == '\n') {
        line++;
        lineStart = i + 1;
      }
    }
    return new DriverException(
        "line " + line + ":" + (position - lineStart) + " " + message + " (" + query + ")");
  }

  private List<Token> tokenize() {
    List<Token> result = new ArrayList<>();
    int length = query.length();
    int i = 0;
    while (i < length) {
      char c = query.charAt(i);
      int start = i;
      if (Character.isWhitespace(c)) {
        i++;
      } else if (query.startsWith("--", i) || query.startsWith("//", i)) {
        int end = query.indexOf('\n', i);
        i = end < 0 ? length : end + 1;
      } else if (query.startsWith("/*", i)) {
        int end = query.indexOf("*/", i + 2);
        if (end < 0) {
          throw syntaxError(i, "unterminated comment");
        }
        i = end + 2;
      } else if (Character.isLetter(c)) {
        while (i < length
            && (Character.isLetterOrDigit(query.charAt(i)) || query.charAt(i) == '_')) {
          i++;
        }
        String word = query.substring(start, i).toLowerCase(Locale.ROOT);
        result.add(new Token(Kind.IDENTIFIER, word, start));
      } else if (c == '"' || c == '\'') {
        StringBuilder content = new StringBuilder();
        i++;
        while (true) {
          if (i >= length) {
            throw syntaxError(start, "unterminated " + (c == '"' ? "identifier" : "string"));
          }
          char d = query.charAt(i++);
          if (d == c) {
            if (i < length && query.charAt(i) == c) {
              i++;
            } else {
              break;
            }
          }
          content.append(d);
        }
        if (c == '"' && content.length() == 0) {
          throw syntaxError(start, "empty quoted identifier");
        }
        result.add(
            new Token(c == '"' ? Kind.QUOTED_IDENTIFIER : Kind.STRING, content.toString(), start));
      } else if (Character.isDigit(c) || c == '-') {
        // Only decimal numbers match; Cassandra's NaN, Infinity and 0x hexadecimal constants are
        // not accepted as numbers here.
        Matcher number = NUMBER.matcher(query).region(i, length);
        if (!number.lookingAt()) {
          throw syntaxError(i, "unexpected character '" + c + "'");
        }
        i = number.end();
        result.add(new Token(Kind.NUMBER, number.group(), start));
      } else if (c == '?') {
        i++;
        result.add(new Token(Kind.MARKER, "?", start));
      } else if (SYMBOLS.indexOf(c) >= 0) {
        i++;
        result.add(new Token(Kind.SYMBOL, String.valueOf(c), start));
      } else {
        throw syntaxError(i, "unexpected character '" + c + "'");
      }
    }
    result.add(new Token(Kind.END, "", length));
    return result;
  }
}
