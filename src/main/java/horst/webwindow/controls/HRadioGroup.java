package horst.webwindow.controls;

/**
 * Group of radio-buttons of which only one is checked at a time.
 */
public class HRadioGroup {

  private HRadio checkedRadio;

  public void setCheckedRadio(HRadio radio) {
    // Null before the first call; the previous radio is unchecked first.
    if (checkedRadio != null) {
      checkedRadio.setState(false);
    }
    checkedRadio = radio;
    checkedRadio.setState(true);
  }

}
