package gr.norrinex.eslate.base.container;

/** An item of a ComboTreeBox (filled in by [desktop-properties]). */
class ComboItem
{
  Object node;
  int kind;
  boolean disabled;
  ComboTreeBox comboBox;
  int level;

  int level() {return level;}
}
