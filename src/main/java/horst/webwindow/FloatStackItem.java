/*
 * Pairs a start position with a width, which the constructor stores as span.
 */
package horst.webwindow;

class FloatStackItem
{

	FloatStackItem(int pos,int width) {
		start=pos;
		span=width;
	}
	int start;
	int span;
}
