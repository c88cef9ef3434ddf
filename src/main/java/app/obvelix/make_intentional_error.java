package app.obvelix;

public class make_intentional_error {
	public void make_error(){
		//로그를 보기 위해 의의적으로 에러를 일으켜 클래스 위치 확인. 
		int[] my_int = new int[1];
		// Index 99 of a one-element array always throws ArrayIndexOutOfBoundsException, so the log
		// gets a stack trace.
		my_int[99] = 0;
		
	}
}
