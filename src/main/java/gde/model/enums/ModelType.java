package gde.model.enums;

/** Kind of a model, stored as a letter. */
public enum ModelType {
  Winged('a'), Helicopter('h');

  private final char letter;

  ModelType(char letter) {
    this.letter = letter;
  }

  public char getLetter() {
    return letter;
  }

  /** @return the type with this letter, or null for any other */
  public static ModelType forLetter(char letter) {
    for (ModelType type : values())
      if (type.letter == letter)
        return type;
    return null;
  }
}
