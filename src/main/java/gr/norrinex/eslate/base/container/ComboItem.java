package gr.norrinex.eslate.base.container;

/** An item of a ComboTreeBox: a node of the tree at its level (kind 1 is drawn highlighted). */
class ComboItem
{
  Object node;
  int kind;
  boolean disabled;
  ComboTreeBox comboBox;
  int level;

  /**
   * Items start enabled, with level and kind kept exactly as given.
   */
  ComboItem(ComboTreeBox comboBox, Object node, int level, int kind)
  {this.comboBox=comboBox;
   this.node=node;
   this.level=level;
   this.kind=kind;
  }

  int level() {return level;}
}
