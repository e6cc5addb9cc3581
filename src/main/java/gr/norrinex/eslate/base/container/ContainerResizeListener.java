package gr.norrinex.eslate.base.container;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A listener for the event of the component container being resized.
 */
class ContainerResizeListener extends ComponentAdapter
{
  final ESlateContainer container;

  ContainerResizeListener(ESlateContainer container)
  {
    this.container = container;
  }


  public void componentResized(ComponentEvent e)
  {
     // Resizes are acted on only while the container has no viewportOwner.
     if (container.viewportOwner==null)
     { container.scrollPane.getViewport().getSize();
     }
  }
}
