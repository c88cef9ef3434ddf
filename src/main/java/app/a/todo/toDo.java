/*
 * Declares an empty public class with no fields or methods.
 */
package app.a.todo;

public class toDo{

	
}
